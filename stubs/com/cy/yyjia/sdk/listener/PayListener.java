package com.cy.yyjia.sdk.listener;

/**
 * Stand-in for the channel login SDK's PayListener.
 */
public interface PayListener
{
    void onSuccess(String status, String orderId);
    void onError();
    void onCancel();
}
