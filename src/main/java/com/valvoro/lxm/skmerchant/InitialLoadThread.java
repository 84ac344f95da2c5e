/*
 * Requests page 1 of all four order tabs, load types 1 to 4 in that order. OrderFragment hands it
 * to View.post, so run executes on the UI thread.
 */
package com.valvoro.lxm.skmerchant;

class InitialLoadThread extends Thread {
    final OrderFragment fragment;

    InitialLoadThread(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.requestOrders(1, 1, null, null, true);
        this.fragment.requestOrders(2, 1, null, null, true);
        this.fragment.requestOrders(3, 1, null, null, true);
        this.fragment.requestOrders(4, 1, null, null, true);
    }
}
