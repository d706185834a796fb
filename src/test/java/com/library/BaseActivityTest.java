/*
 * Robolectric checks of BaseActivity and BaseFragment, run through two minimal subclasses. Screen
 * records the codes its permission hooks receive, and Part records a denied code and the last
 * activity result. The helpers start a Screen through PhoneTest's start and attach a Part with a
 * synchronous commit. The tests cover error-code toasts and the 40001 finish-all path, the loading
 * dialog's lifetime (including calls from a worker thread), the routing of permission answers, and
 * how extras travel to a started screen and results come back to a fragment.
 */
package com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.library.activity.BaseActivity;
import com.library.activity.BaseFragment;
import com.solsanix.led.PhoneTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class BaseActivityTest extends PhoneTest {

    /**
     * The smallest screen: it records what the permission hooks were told.
     */
    public static class Screen extends BaseActivity {
        /**
         * -1 marks a hook that was never called; the requests use codes 3, 4 and 5, so a match
         * shows which request reached the hook.
         */
        int granted = -1;
        int denied = -1;

        @Override
        protected void onGetBundle(Bundle bundle) {
        }

        @Override
        protected int getViewId() {
            // Any layout that exists will do here; no test reads this screen's views.
            return R.layout.dialog_loading;
        }

        @Override
        protected void init(Bundle savedInstanceState) {
        }

        @Override
        public void requestPermissionSuccess(int requestCode) {
            granted = requestCode;
        }

        @Override
        public void requestPermissionFailed(int requestCode) {
            denied = requestCode;
        }
    }

    public static class Part extends BaseFragment {
        int denied = -1;
        int requestCode;
        Intent result;

        @Override
        protected void firstInit(Bundle bundle) {
        }

        @Override
        protected int getViewId() {
            return R.layout.item_text;
        }

        @Override
        protected void init(Bundle bundle) {
        }

        @Override
        public void requestPermissionFailed(int requestCode) {
            denied = requestCode;
        }

        /**
         * Stores the request code and data as they arrive, so the test can check that code 7 and
         * the extra come back unchanged.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            result = data;
        }
    }

    private Screen screen() throws Exception {
        // The cast holds because the intent targets Screen.class.
        return (Screen) start(new Intent(app, Screen.class));
    }

    private Part part(Screen screen) {
        Part part = new Part();
        // commitNow attaches the fragment before returning, so the caller can use it straight
        // away.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();
        return part;
    }

    @Test
    public void toastCodesShowTheirTextsAnd40001FinishesAllAndOpensTheScreen() throws Exception {
        Screen first = screen();
        Screen second = screen();
        // codes and texts pair up by index. Code 0 expects the caller's own message, so texts[0]
        // is never read. 50005 and 50006 both expect user_found, and the unknown 123 expects
        // network_fail.
        int[] codes = {0, 50001, 50002, 50003, 50004, 50005, 50006, 123};
        int[] texts = {0, R.string.network_fail, R.string.user_not_found, R.string.password_error,
                R.string.user_lock, R.string.user_found, R.string.user_found, R.string.network_fail};
        for (int i = 0; i < codes.length; i++) {
            second.showToast(codes[i], "from caller");
            idle();
            // Example: i = 2 sends 50002 and expects the user_not_found string, not "from caller".
            assertEquals(i == 0 ? "from caller" : second.getString(texts[i]), ShadowToast.getTextOfLatestToast());
        }

        // Sent from second alone, code 40001 with a target class must finish first as well and
        // start Screen from second.
        second.showToast(40001, "x", Screen.class);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertEquals(Screen.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // The count still equals the loop's eight toasts after the 40001 call.
        assertEquals(codes.length, ShadowToast.shownToastCount());
    }

    @Test
    public void loadingShowsDismissesAndGoesWithTheScreen() throws Exception {
        // setup() runs create, start and resume; the controller is kept so the test can destroy
        // the screen later.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        screen.showLoading(false);
        idle();
        assertTrue(screen.mLoading.isShowing());
        assertFalse(shadowOf(screen.mLoading).isCancelable());
        screen.dismissLoading();
        idle();
        assertFalse(screen.mLoading.isShowing());

        screen.showLoading();
        idle();
        Dialog loading = screen.mLoading;
        // Example: showLoading(true, true) while a dialog shows replaces mLoading with a new
        // dialog and dismisses the old one, which is checked through the saved reference.
        screen.showLoading(true, true);
        idle();
        assertFalse(loading.isShowing());
        assertTrue(screen.mLoading.isShowing());

        loading = screen.mLoading;
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
        // Gone with the screen: a late call does nothing.
        screen.showLoading();
    }

    @Test
    public void loadingAskedForFromAWorkerLandsSafelyWhenTheScreenIsGone() throws Exception {
        // Runs twice. With show true, a worker thread calls showLoading on a fresh screen. With
        // show false, the dialog is first shown on the main thread and then dismissed from the
        // worker. Each screen is then destroyed, and the test passes as long as nothing throws.
        for (boolean show : new boolean[]{true, false}) {
            ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
            Screen screen = controller.get();
            if (!show) {
                screen.showLoading();
                idle();
            }
            Thread worker = new Thread(show ? screen::showLoading : screen::dismissLoading);
            worker.start();
            // join makes sure the worker's call has returned before teardown begins.
            worker.join();
            controller.pause().stop().destroy();
            idle();
        }
    }

    @Test
    public void grantedPermissionsSucceedAndDenialsReachTheFailedHook() throws Exception {
        Screen screen = screen();
        screen.requestPermissions(3, "location", Manifest.permission.ACCESS_FINE_LOCATION);
        // No answer is simulated for this request, yet the success hook already holds 3 when
        // requestPermissions returns.
        assertEquals(3, screen.granted);

        screen.requestPermissions(4, "location", Manifest.permission.ACCESS_COARSE_LOCATION);
        deny(screen);
        assertEquals(4, screen.denied);

        // Android takes one request at a time per screen: the fragment asks from a new one.
        Screen host = screen();
        Part part = part(host);
        part.requestPermissions(5, "location", Manifest.permission.ACCESS_COARSE_LOCATION);
        deny(host);
        assertEquals(5, part.denied);
    }

    /**
     * Answers the activity's last permission request with the request's own code and names, and a
     * single PERMISSION_DENIED that matches the one permission each request asks for.
     */
    private void deny(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
    }

    @Test
    public void screensOpenWithTheirExtrasAndAFragmentGetsItsResult() throws Exception {
        Screen screen = screen();
        Bundle bundle = new Bundle();
        bundle.putString("url", "a");
        screen.startActivity(bundle, Screen.class);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Screen.class.getName(), opened.getComponent().getClassName());
        assertEquals("a", opened.getStringExtra("url"));

        Part part = part(screen);
        // The fragment asks, but the request and the answer both go through the host screen's
        // shadow; the checks below show the result still reaches the fragment with code 7.
        part.startForResult(bundle, 7, Screen.class);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("a", asked.getStringExtra("url"));
        // Example: "picked" = 2 must come back as 2; getIntExtra returns the default 0 if the
        // extra were lost.
        Intent answer = new Intent().putExtra("picked", 2);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, answer);
        idle();
        assertEquals(7, part.requestCode);
        assertEquals(2, part.result.getIntExtra("picked", 0));
    }
}
