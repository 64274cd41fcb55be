package com.cy.yyjia.sdk.listener;

/**
 * Stand-in for the channel login SDK's ExitGameListener.
 */
public interface ExitGameListener
{
    void onCancel();
    void onSuccess();
}
