/*
 * Fragment base that inflates getViewId(), binds ButterKnife once the view exists, and on each
 * onActivityCreated calls firstInit once per instance and init every time. Navigation, loading and
 * toast calls go through the hosting BaseActivity, which is cast in onCreate, so the fragment has
 * to be hosted by a BaseActivity. Permissions follow the same flow as the activity, with results
 * going to this fragment's own hooks. A static helper settles a SmartRefreshLayout after each page
 * load.
 */
package com.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.library.R;
import com.library.widget.DialogLoading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends Fragment {

    /**
     * Kept on the fragment instance, so firstInit runs once even when the view is rebuilt, for
     * example after a return from the back stack, while init runs each time.
     */
    protected boolean mIsCreated = false;
    /**
     * 根视图
     */
    protected View mRootView;
    protected BaseActivity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity. Every delegating
        // method relies on mContext.
        mContext = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(inflater, getViewId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the view inflated in onCreateView.
        ButterKnife.bind(this, view);
    }

    protected abstract void firstInit(Bundle bundle);

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // First attach: firstInit, then init. A later view re-creation on the same instance runs
        // only init.
        if (!mIsCreated) {
            firstInit(getArguments());
        }
        mIsCreated = true;
        init(getArguments());
    }

    protected abstract int getViewId();

    /**
     * 初始化视图，并获取相应数据
     *
     * @param bundle
     */
    protected abstract void init(Bundle bundle);

    protected boolean isUseStatusView() {
        return false;
    }

    public void updateData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public View setContentView(LayoutInflater inflater, int res) {
        // Inflated with no parent, so the layout_ attributes of the root element are not applied.
        mRootView = inflater.inflate(res, null);

        return mRootView;
    }


    public View getContentView() {
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected boolean onBackKeyPressed() {
        return false;
    }

    protected void finish() {
        mContext.finish();
    }

    protected void finishSimple() {
        mContext.finishSimple();
    }

    public void finishResult(Intent intent) {
        mContext.finishResult(intent);
    }

    public void finishResult() {
        mContext.finishResult();
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        mContext.startActivity(bundle, cls);
    }

    /**
     * 带返回值的界面跳转方法
     *
     * @param bundle
     * @param requestCode
     * @param cls
     */
    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {

        // Uses the fragment's own startActivityForResult so the result arrives at this fragment's
        // onActivityResult. The animation is set on the host.
        Intent intent = new Intent(mContext, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        mContext.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

    }


    public void showLoading() {
        showLoading(true);
    }

    public void dismissLoading() {
        mContext.dismissLoading();
    }

    public void showLoading(boolean cancel) {
        mContext.showLoading(cancel);
    }

    /**
     * Replaces the host's dialog directly, as showLoading(cancel, true) does in the activity.
     */
    public void showLoading(boolean cancel, boolean create) {
        if (create) {
            mContext.dismissLoading();
            mContext.mLoading = new DialogLoading(mContext);
            showLoading(cancel);
        } else
            showLoading(cancel);
    }

    public void showToast(int res) {
        // Code 0 makes the activity show the text unchanged.
        mContext.showToast(0, getString(res));
    }

    public void showToast(String message) {
        mContext.showToast(0, message);
    }

    public void showStatusMsg(final int code, final String msg, final Class<?> cls) {
        // Unlike the activity version this runs on the caller's thread. Code 40001 opens cls
        // through the host with no extras.
        if (code == 40001) {
            startActivity(null, cls);
        } else if (msg != null) {
            showToast(msg);
        }
    }

    /**
     * Page 1 ends a refresh and other pages end a load-more. Fewer than 20 items marks no more
     * data. For example, page 1 with 0 items ends the refresh, marks no more data and disables
     * load-more, while page 3 with 20 items ends the load-more and keeps it enabled.
     */
    public static void setRefreshLayoutStatus(SmartRefreshLayout refreshLayout, int pageNumber, int length) {
        if (pageNumber == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (length < 20)
            refreshLayout.finishLoadMoreWithNoMoreData();
        else
            refreshLayout.setNoMoreData(false);

        if (pageNumber == 1 && length == 0) {
            refreshLayout.setEnableLoadMore(false);
        } else
            refreshLayout.setEnableLoadMore(true);

    }

    /**
     * Mirrors the activity's callbacks but calls this fragment's hooks.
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

    public void requestPermissionFailed(int requestCode){

    }

    public void requestPermissionSuccess(int requestCode){

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mPermissionCallbacks);
    }

    public void requestPermissions(int requestCode, String permissionName, String... permissions) {
        // Checks against the host activity. The request is made through the fragment so that the
        // result reaches the override above.
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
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
