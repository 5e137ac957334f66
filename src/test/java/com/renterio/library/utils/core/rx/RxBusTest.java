/*
 * Exercises RxBus sticky events on the shared default bus, and every subscriber appends to one
 * list so the assertions also check delivery order. A sticky String subscriber gets only the
 * latest String posted before it subscribed, and then later ones. RxSubscriptions.remove stops
 * delivery, and removeAllStickyEvents drops the stored events.
 */
package com.renterio.library.utils.core.rx;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class RxBusTest {

    private final List<Object> received = new ArrayList<>();

    private RxBusSubscriber<String> recorder() {
        return new RxBusSubscriber<String>() {
            @Override
            protected void onEvent(String s) {
                received.add(s);
            }
        };
    }

    @Before
    public void clearBus() {
        // The default bus outlives each test, so sticky events left by one test would otherwise
        // reach the other test's sticky subscriber.
        RxBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void stickySubscriberGetsLastEventPostedBeforeAndLaterOnes() {
        RxBus.getDefault().postSticky("needToTransIn");
        RxBus.getDefault().postSticky("bindSuccess");
        // The Integer is posted last, yet the String subscriber still receives "bindSuccess", so
        // the stored sticky event is looked up by the requested class.
        RxBus.getDefault().postSticky(42);
        Subscription sticky = RxBus.getDefault().toObservableSticky(String.class).subscribe(recorder());
        Subscription live = RxBus.getDefault().toObservable(String.class).subscribe(recorder());
        assertEquals("[bindSuccess]", received.toString());

        RxBus.getDefault().postSticky("close");
        // "close" appears twice, once per subscriber. The live subscriber got nothing earlier
        // because it subscribed after the posts.
        assertEquals("[bindSuccess, close, close]", received.toString());

        RxSubscriptions.add(sticky);
        RxSubscriptions.add(live);
        // The null entry is tolerated, and once both subscriptions are removed, "after" reaches
        // neither of them.
        RxSubscriptions.remove(sticky, live, null);
        RxBus.getDefault().postSticky("after");
        assertEquals("[bindSuccess, close, close]", received.toString());
    }

    @Test
    public void removeAllStickyEventsClearsThem() {
        RxBus.getDefault().postSticky("needToTransIn");
        RxBus.getDefault().removeAllStickyEvents();
        RxBus.getDefault().toObservableSticky(String.class).subscribe(recorder());
        assertEquals(0, received.size());
    }
}
