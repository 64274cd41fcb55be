package com.cy.yyjia.sdk.listener;

/**
 * Stand-in for the channel login SDK's ChangePasswordListener.
 */
public interface ChangePasswordListener
{
    void onError();
    void onSuccess();
}
