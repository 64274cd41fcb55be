package com.cy.yyjia.sdk.listener;

/**
 * Stand-in for the channel login SDK's LoginListener.
 */
public interface LoginListener
{
    void onSuccess();
    void onError(String msg);
    void onCancel();
}
