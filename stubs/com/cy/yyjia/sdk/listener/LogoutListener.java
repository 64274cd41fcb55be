package com.cy.yyjia.sdk.listener;

/**
 * Stand-in for the channel login SDK's LogoutListener.
 */
public interface LogoutListener
{
    void onSuccess();
    void onError();
    void onCancel();
}
