package com.cy.yyjia.sdk.listener;

/**
 * Stand-in for the channel login SDK's InitListener.
 */
public interface InitListener
{
    void onSuccess();
    void onError(String msg);
}
