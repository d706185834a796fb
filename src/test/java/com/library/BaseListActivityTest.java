/*
 * Checks which pages a list screen asks for as the user pulls. Pages is a list activity that loads
 * nothing and only records each page number it is asked for. drag replays a finger gesture on the
 * screen's refresh layout, and loaded reports the size of the page that came back. The expected
 * lists show three things: starting the screen asks for page 1 by itself, a full page of 10 lets
 * load-more go on, and a pull down starts again at page 1. A page of 9 stops load-more until a
 * full page arrives.
 */
package com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.library.activity.BaseListActivity;
import com.solsanix.led.PhoneTest;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseListActivityTest extends PhoneTest {

    /**
     * An empty list that records the pages it was asked for.
     */
    public static class Pages extends BaseListActivity {
        /**
         * Each requested page number, in call order.
         */
        final List<Integer> pages = new ArrayList<>();
        /**
         * It has no items, so RecyclerView never asks it for a holder and the null from
         * onCreateViewHolder is never used.
         */
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };

        @Override
        protected void onGetBundle(Bundle bundle) {
        }

        @Override
        public RecyclerView.Adapter getAdapter() {
            return adapter;
        }

        @Override
        public void loadPageData(int pageNumber) {
            pages.add(pageNumber);
        }
    }

    private Pages pages;

    private void drag(int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        // The gesture goes down at fromY, moves halfway, moves to toY and lifts there, all at x
        // 100 and at one time; pullDown gives y 50, 200, 350, 350.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, (fromY + toY) / 2},
                {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}}) {
            pages.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        idle();
    }

    private void pullDown() {
        drag(50, 350);
    }

    private void pullUp() {
        drag(350, 50);
    }

    /**
     * The subclass reports the page it got; the layout ends its pull 2 s later.
     */
    private void loaded(int size) {
        pages.onLoad(size);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void loadMoreGoesOnAndRefreshStartsAgainAtPageOne() throws Exception {
        pages = (Pages) start(new Intent(app, Pages.class));
        assertSame(pages.adapter, ((RecyclerView) pages.findViewById(R.id.rv_main)).getAdapter());
        pullUp();
        loaded(10);
        pullUp();
        loaded(10);
        pullDown();
        loaded(10);
        pullUp();
        // Starting asks for page 1, the two pulls up ask for 2 and 3, the pull down asks for 1
        // again, and the last pull up asks for 2.
        assertEquals(Arrays.asList(1, 2, 3, 1, 2), pages.pages);
    }

    @Test
    public void aShortPageEndsLoadMoreUntilAFullPage() throws Exception {
        pages = (Pages) start(new Intent(app, Pages.class));
        loaded(9);
        pullUp();
        // After the page of 9, the pull up asks for nothing more.
        assertEquals(Arrays.asList(1), pages.pages);
        pullDown();
        loaded(10);
        pullUp();
        assertEquals(Arrays.asList(1, 1, 2), pages.pages);
    }
}
