/*
 * Hosts a stack of fragments through a FragmentationDelegate that onCreate sets up before the
 * layout is inflated, so subclasses can load fragments from initViews. Back presses go to the top
 * fragment first; if it does not consume them, the activity pops a fragment or finishes. It also
 * offers a reusable loading dialog, a status bar view, soft input hiding and a flag that blocks
 * touch input until a back press turns it off. Lifecycle callbacks are stored lazily and forwarded
 * through a dispatcher when dispatchTransaction is called.
 */
package com.renvafen.fragmentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.renvafen.common.R;
import com.renvafen.fragmentation.anim.DefaultVerticalAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.fragmentation.helper.FragmentLifecycleCallbacks;
import com.renvafen.fragmentation.helper.internal.FragmentCallbackDispatcher;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.widget.LoadingDialog;

import java.util.ArrayList;

/**
 * 存在 Activity 中的一些功能提取到该类作为基类 可以实现自己的业务逻辑的写法
 */


@SuppressLint("Registered")
@SuppressWarnings("all")
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Stays null until the first addLifecycleCallbacks call, and the dispatcher below is created
     * at that same moment.
     */
    private ArrayList<FragmentLifecycleCallbacks> lifecycleCallbacks;
    private FragmentationDelegate delegate;
    private FragmentCallbackDispatcher callbackDispatcher;
    private Handler handler;
    private int retainedCount = 0;
    /**
     * Set and cleared only through setPopPending and clearPopPending.
     */
    boolean isPopPending = false;
    /**
     * fragment 的动画
     */
    private FragmentAnimator fragmentAnimator;

    /**
     * Holds this activity once onCreate runs, and is null before that; setStatusBarColor passes it
     * as the Context.
     */
    public Context activity;

    private LoadingDialog progressDialog;

    /**
     * 用于显示加载框
     *
     * @param message      显示的信息
     */
    public void showLoading(String message) {
        // The dialog is built once and reused, and it can't be cancelled by back or an outside
        // tap, so it stays up until hideLoading is called.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this).init()
                .setCancelable(false).setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message).show();
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        // Does nothing if showLoading was never called or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    void setPopPending() {
        this.isPopPending = true;
    }

    void clearPopPending() {
        this.isPopPending = false;
    }

    /**
     * 加载根 Fragment ,比如从某个 Activity 里面初次加载 Fragment
     *
     * @param containerId 容器Id
     * @param fragment    目标 Fragment
     */
    public void loadRootFragment(int containerId, BaseFragment fragment) {
        // Uses the delegate field directly, so this throws a NullPointerException if called before
        // onCreate.
        delegate.loadRootFragment(getSupportFragmentManager(), containerId, fragment);
    }

    public void startFragment(BaseFragment targetFragment) {
        // Starts the fragment with request code 0.
        startFragmentForResult(targetFragment, 0);
    }

    public void startFragmentForResult(BaseFragment targetFragment, int requestCode) {
        // The top fragment is read at call time, so the new fragment is started from whatever is
        // on top now.
        delegate.startFragment(getSupportFragmentManager(),
            getTopFragment(),
            targetFragment,
            0,
            requestCode,
            0);
    }

    public void addLifecycleCallbacks(FragmentLifecycleCallbacks callback) {
        // Locking on the activity keeps two concurrent first calls from each creating their own
        // list and dispatcher.
        synchronized (this) {
            if (lifecycleCallbacks == null) {
                lifecycleCallbacks = new ArrayList();
                callbackDispatcher = new FragmentCallbackDispatcher(lifecycleCallbacks);
            }
            lifecycleCallbacks.add(callback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAdapter.initScreen(this, false, 750, 1334);

        // The delegate and animator must exist before setContentView and initViews, because
        // subclasses may call loadRootFragment from initViews.
        delegate = getFragmentDelegate();

        fragmentAnimator = onCreateFragmentAnimator();

        setContentView(getLayoutId());
        activity = this;
        // Binding runs after setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only empties the registered callbacks; the list and dispatcher objects stay in place.
        if (lifecycleCallbacks != null) lifecycleCallbacks.clear();
    }

    @SuppressWarnings("unchecked")
    void dispatchTransaction(int fragmentHashCode, BaseFragment fragment, Bundle savedInstanceState, boolean isLaunch) {
        // This is a no-op until at least one lifecycle callback has been registered.
        if (callbackDispatcher != null) callbackDispatcher.dispatchTransaction(fragmentHashCode, fragment,
            savedInstanceState, isLaunch);

    }

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected void setStatusBarColor(int color) {
        try {
            // Below KITKAT no status bar view is added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 生成一个状态栏大小的矩形
                ViewGroup contentView =
                    (ViewGroup) ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
                // The colour is compared with a resource id: when not translucent and color equals
                // R.color.title_bar_color, status_bar_color is used instead; otherwise, for
                // example when isTranslucent is true, the given color is used.
                if (isTranslucent || color != R.color.title_bar_color) {
                    View statusBarView = StatusBarUtil.createStatusBarView(activity, color);
                    // Inserting at index 0 places the bar before every other child of the layout
                    // root.
                    contentView.addView(statusBarView, 0);
                } else {
                    View statusBarView = StatusBarUtil.createStatusBarView(activity, R.color.status_bar_color);
                    contentView.addView(statusBarView, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setTouchEnabled(boolean isEnable) {
        this.isTouchEnabled = isEnable;
    }

    private boolean isTouchEnabled = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When touch is disabled this returns true without calling super, so the event is consumed
        // and no view receives it.
        return !isTouchEnabled || super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        // A back press always lifts a touch block, even when the fragment then handles the press
        // itself.
        if (!isTouchEnabled) {
            setTouchEnabled(true);
        }

        BaseFragment topFragment = delegate.getTopFragment(null, getSupportFragmentManager());

        // The top fragment gets the first chance to consume the press.
        if (!delegate.dispatchBackPressedEvent(topFragment)) popOrFinish();
    }


    public void popOrFinish() {
        // With more than one back stack entry a fragment is popped; with one or zero the activity
        // finishes, so a count of 1 finishes rather than emptying the container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) popFragment();
        else finish();
    }


    /**
     * Override to supply a different animator; it is read once in onCreate.
     */
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        // A new FragmentAnimator is returned on every call, so callers can change it without
        // touching the stored one.
        return new FragmentAnimator(fragmentAnimator.getEnter(),
            fragmentAnimator.getExit(),
            fragmentAnimator.getPopEnter(),
            fragmentAnimator.getPopExit());
    }

    protected InputMethodManager inputMethodManager;

    protected boolean isTranslucent = false;

    protected void hideSoftInput() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Nothing is hidden when no view has focus, because the window token comes from the
        // focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 监听返回键
     *
     * @param keyCode 键值
     * @param event KeyEvent
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key re-enables touch and then continues to the normal key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !isTouchEnabled) {
            setTouchEnabled(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    FragmentationDelegate getFragmentDelegate() {
        // This is created lazily; onCreate calls it, so the delegate exists from then on.
        if (delegate == null) {
            delegate = new FragmentationDelegate(this);
        }
        return delegate;
    }

    Handler getHandler() {
        if (handler == null) {
            // A Handler made with the no-argument constructor binds to the looper of the thread
            // that first calls this method.
            handler = new Handler();
        }
        return handler;
    }

    public void popFragment() {
        delegate.pop(getSupportFragmentManager());
    }

    public BaseFragment getTopFragment() {
        return delegate.getTopFragment(getSupportFragmentManager());
    }
}
