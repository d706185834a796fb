/*
 * Base screen whose onCreate fixes the start-up order for every subclass: it initialises
 * analytics, passes the intent extras to onGetBundle, sets up the immersive status bar, records
 * the screen size, inflates getViewId() (which also binds ButterKnife), registers with AppManager,
 * builds the loading dialog, and only then calls init. Navigation helpers pair each start or
 * finish with a slide animation. Toasts reuse one Toast instance and are posted to the UI thread,
 * as are loading-dialog shows and dismissals. getResources forces the font scale back to the
 * default. Permission results go through EasyPermissions into the requestPermissionSuccess and
 * requestPermissionFailed hooks.
 */
package com.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.language.MultiLanguages;
import com.library.R;
import com.library.utils.AppManager;
import com.library.widget.DialogLoading;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate, replaced by showLoading(cancel, true) and by BaseFragment, and set to
     * null in onDestroy, so every use checks for null first.
     */
    public DialogLoading mLoading;
    /**
     * toast
     */
    private Toast mToast;
    /**
     * Always this activity, set in onCreate. It is the Context for the dialog and toasts, and
     * fragments use it to reach these helpers.
     */
    protected BaseActivity mContext;
    /**
     * Pixel size of the default display, read in onCreate before the view is set. It stays 0 until
     * then.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMConfigure.init(this, 1, null);
        mContext = this;
        // Extras are read before setContentView and init, so subclasses can copy arguments into
        // fields that init then uses. With no extras, onGetBundle is not called and those fields
        // keep their defaults.
        if(getIntent().getExtras() != null) {
            onGetBundle(getIntent().getExtras());
        }
        ImmersionBar.with(this).init();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The overridden setContentView below binds ButterKnife, so annotated views are ready
        // before init runs.
        setContentView(getViewId());
        // Paired with removeActivity in onDestroy. finishAllActivity, used by the three-argument
        // showToast, acts on this registry.
        AppManager.getInstance().addActivity(mContext);
        setTitle("" + getTitle());
        // Built after the view and before init, so init may call showLoading straight away.
        mLoading = new DialogLoading(mContext);
        init(savedInstanceState);
    }



    /**
     * Resolves the resource id and passes the text on to the CharSequence overload.
     */
    @Override
    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    /**
     * Posted to the UI thread, so worker threads may call it. A layout without tv_right is
     * skipped.
     */
    public void setRightText(String str){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TextView right = findViewById(R.id.tv_right);
                if (right != null){
                    right.setText(str);
                }
            }
        });
    }

    /**
     * 获取帮顶的bundle
     */
    protected abstract void onGetBundle(Bundle bundle);

    /**
     * 获取到控件的id
     */
    protected abstract int getViewId();

    /**
     * 初始化的方法
     */
    protected abstract void init(Bundle savedInstanceState);

    /*****************************
     * 推荐使用，onResume和onPause必须要对应
     */
    public void onResume() {
        super.onResume();
        // Must stay paired with the onPause call below, or session time is not closed.
        MobclickAgent.onResume(this);//统计时长
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that the language chosen through MultiLanguages applies to
        // this activity's resources.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }


    /**
     * 和ButterKnife绑定
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        // Binding has to follow super.setContentView, because the views only exist once the layout
        // is inflated. All three overloads follow this order.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        // A plain finish plays the slide-right exit. finishSimple below closes the screen without
        // the override.
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    public void finishSimple(){
        super.finish();
    }

    /**
     * Sets RESULT_OK, then goes through this.finish so the slide-right animation still plays.
     */
    public void finishResult(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    public void finishResult() {
        setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters, dismisses and clears the dialog before super.onDestroy. A show task still
        // queued then sees null and does nothing.
        AppManager.getInstance().removeActivity(mContext);
        dismissLoading();
        mLoading = null;
        super.onDestroy();
    }

    /**
     * 普通界面跳转方法
     *
     * @param bundle
     * @param cls
     */
    public void startActivity(Bundle bundle, Class<?> cls) {
        // A null bundle adds no extras. The slide-left animation is applied right after the start.
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 带返回值的界面跳转方法
     *
     * @param bundle
     * @param requestCode
     * @param cls
     */
    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        // The result comes back to this activity's onActivityResult with requestCode.
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 界面跳转方法 无移动动画
     *
     * @param bundle
     * @param cls
     */
    public void startActivityTransparnet(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        // Same as startActivity(Bundle, Class) but with the transparent in and out animations.
        overridePendingTransition(R.anim.slide_transparent_in, R.anim.slide_transparent_out);
    }

    /**
     * 从下到上弹出的页面
     *
     * @param bundle
     * @param cls
     */
    public void startActivityBottomToTop(Bundle bundle, Class<?> cls) {
        // Only a window alpha of exactly 0.8f is reset to 1 with dimming cleared; any other alpha
        // is left as it is. mContext and getWindow() refer to the same window, because mContext is
        // this.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        if (lp.alpha == 0.8f) {
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * 当有错误的时候Toast消息的显示
     *
     * @param code
     * @param msg
     */
    public void showToast(int code, String msg, Class<?> cls) {
        // Code 40001 finishes every activity in AppManager and opens cls with no extras. Any other
        // code goes to the two-argument showToast.
        if (code == 40001) {
            AppManager.getInstance().finishAllActivity();
            startActivity(null, cls);
        } else {
            showToast(code, msg);
        }
    }

    /**
     * Takes a string resource id. The single centred Toast is reused, so a new message replaces
     * the one showing instead of queueing.
     */
    public void showToast(final int message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(mContext, getString(message), Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    mToast.setText(getString(message));
                    mToast.setDuration(Toast.LENGTH_SHORT);
                }
                mToast.show();
            }
        });
    }

    /**
     * Only code 0 shows msg unchanged. Codes 50001 to 50006 and any other non-zero code replace it
     * with a string resource. For example, (0, "Saved") shows "Saved", while (123, "x") shows the
     * network_fail text.
     */
    public void showToast(final int code, final String msg) {
        int resId;
        String newMsg = msg;
        if (code == 50001) {
            resId = R.string.network_fail;
            newMsg = getString(resId);
        } else if (code == 50002) {
            resId = R.string.user_not_found;
            newMsg = getString(resId);
        } else if(code == 50003){
            resId = R.string.password_error;
            newMsg = getString(resId);
        } else if(code == 50004){
            resId = R.string.user_lock;
            newMsg = getString(resId);
        } else if(code == 50005){
            resId = R.string.user_found;
            newMsg = getString(resId);
        } else if (code == 50006) {
            resId = R.string.user_found;
            newMsg = getString(resId);
        } else if (code != 0) {
            resId = R.string.network_fail;
            newMsg = getString(resId);
        }

        // The anonymous Runnable needs an effectively final copy of the chosen text.
        String finalNewMsg = newMsg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(mContext, finalNewMsg, Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    mToast.setText(finalNewMsg);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                }
                mToast.show();
            }
        });
    }

    /**
     * Runs on the UI thread. Unlike showToast(code, msg, cls), code 40001 here opens cls without
     * finishing other activities. A null msg with any other code shows nothing.
     */
    public void showStatusMsg(final int code, final String msg, final Class<?> cls) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == 40001) {
                    startActivity(null, cls);
                } else if (msg != null) {
                    showToast(code, msg);
                }
            }
        });
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        // Defaults the cancel flag to true.
        showLoading(true);
    }

    public void showLoading(boolean cancel) {
        // isShowing is checked on the calling thread, so a dialog that is already showing posts
        // nothing.
        if (mLoading != null && !mLoading.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The screen may have been destroyed, and mLoading cleared, before this runs.
                    if (mLoading != null) {
                        mLoading.show(cancel);
                    }
                }
            });
        }
    }

    /**
     * With create false this is the same as showLoading(cancel).
     */
    public void showLoading(boolean cancel, boolean create) {
        if (create) {
            // create=true dismisses the old dialog, then builds a new one and shows it.
            dismissLoading();
            mLoading = new DialogLoading(mContext);
            showLoading(cancel);
        } else
            showLoading(cancel);
    }

    /**
     * dismiss loading
     */
    public void dismissLoading() {
        // Only a dialog that is currently showing is dismissed, so calling this twice is harmless.
        if (mLoading != null && mLoading.isShowing()) {
            // The dialog is taken now: mLoading may be replaced or cleared before the task runs.
            DialogLoading loading = mLoading;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.dismiss();
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Re-applies the status-bar setup after a configuration change.
        ImmersionBar.with(this).init();
        //设置字体大小不随系统改变

        if (config != null && config.fontScale != 1.0f)
            getResources();
        // The getResources call above has already reset a non-default font scale before the
        // framework handles the change.
        super.onConfigurationChanged(config);


    }

    @Override
    public Resources getResources() {
        // Any fontScale other than 1.0 applies a defaults-only Configuration to these resources,
        // so text size ignores the system font setting. For example, a fontScale of 1.3 is reset
        // on the next call.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0f)
        {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public int getResId(String variableName, String resourceType) {
        // getIdentifier returns 0 when no resource has that name and type in this package.
        return this.getResources().getIdentifier(variableName, resourceType, getPackageName());
    }

    /**
     * Forwards granted and denied results to the overridable hooks. The raw-result callback is
     * empty because onRequestPermissionsResult below does the forwarding.
     */
    private EasyPermissions.PermissionCallbacks mPermissionCallbacks = new EasyPermissions.PermissionCallbacks() {
        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            requestPermissionSuccess(requestCode);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            requestPermissionFailed(requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        }
    };

    /**
     * Empty by default. Subclasses override it to react to a denial for requestCode.
     */
    public void requestPermissionFailed(int requestCode){

    }

    /**
     * Empty by default. It is called either straight from requestPermissions or after the user
     * grants the permission.
     */
    public void requestPermissionSuccess(int requestCode){

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls mPermissionCallbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mPermissionCallbacks);
    }

    public void requestPermissions(int requestCode, String permissionName, String... permissions) {
        // If every permission is already held, the success hook runs at once, on the caller's
        // thread. Otherwise the request is shown with a rationale built from the prefix and
        // permissionName.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            requestPermissionSuccess(requestCode);
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "申请获取" + permissionName,
                    requestCode,
                    permissions);
        }
    }
}
