package com.renterio.library.utils.core.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the bus subscriptions of live screens until they are removed.
 */
public class RxSubscriptions {

    private static final CompositeSubscription SUBSCRIPTIONS = new CompositeSubscription();

    public static void add(Subscription subscription) {
        SUBSCRIPTIONS.add(subscription);
    }

    /**
     * Unsubscribes and drops each subscription; null ones are skipped.
     */
    public static void remove(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            SUBSCRIPTIONS.remove(subscription);
        }
    }
}
