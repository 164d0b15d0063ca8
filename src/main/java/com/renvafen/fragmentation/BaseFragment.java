package com.renvafen.fragmentation;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Base of every page of a BaseActivity: inflates getLayoutId(), binds the views, runs the init
 * hooks, and offers the fragment stack (start, startForResult, pop...) and the visibility
 * callbacks (onSupportVisible, onLazyInitView).
 */
public abstract class BaseFragment extends Fragment {

    /** Request code of {@link #startCamera()}. */
    public static final int REQUEST_CAMERA = 2;
    /** Request code of {@link #startAlbum(int, boolean)}; the result carries the paths under "select_result". */
    public static final int REQUEST_ALBUM = 3;
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    protected Context context;
    protected BaseActivity activity;
    protected LoadingDialog loadingDialog;
    protected BaseActivity _mActivity;
    protected BaseActivity mActivity;
    protected Context mContext;
    protected View rootView;
    /** The status-bar placeholder made by setStatusBarColor; null until then. */
    public View statusView;
    /** Where startCamera asked the camera to write the photo. */
    protected File cameraFile;
    protected File photoFile;

    private Bundle savedState;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private boolean enterAnimationEnded;
    private boolean firstResume = true;

    // start-for-result record: set on the started fragment
    private BaseFragment resultTarget;
    private int resultRequestCode;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    // options of transaction()
    int launchMode = FragmentationDelegate.STANDARD;
    boolean withPop;
    boolean addToBackStack = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) context;
        this.context = context;
        this._mActivity = activity;
        this.mActivity = activity;
        this.mContext = context;
        this.loadingDialog = new LoadingDialog(context).init()
                .setCancelable(false).setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
        initView(savedInstanceState);
        initViews(savedInstanceState);
        setupView(savedInstanceState);
        setupViews(savedInstanceState);
        onInitView(savedInstanceState);
        afterInitView(savedInstanceState);
        afterViewsCreated(savedInstanceState);
        onViewPrepared(savedInstanceState);
        setupViewPager(savedInstanceState);
        initMenu(savedInstanceState);
        initPlayer(savedInstanceState);
        setupFormValidation(savedInstanceState);
        bindSubmitValidation(savedInstanceState);
        initData(savedInstanceState);
        init(savedInstanceState);
        onInitData(savedInstanceState);
        loadData(savedInstanceState);
        bindData(savedInstanceState);
        loadInitialData(savedInstanceState);
        onFragmentReady(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!supportVisible && isVisibleToUser()) dispatchSupportVisible(true);
        activity.dispatchTransaction(hashCode(), this, savedState, firstResume);
        firstResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (supportVisible) dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchSupportVisible(isVisibleToUser());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) dispatchSupportVisible(isVisibleToUser());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The screen's loading dialog goes with its view.
        loadingDialog.dismiss();
        lazyInitDone = false;
        enterAnimationEnded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fragment started for a result hands it to the starter once it is gone from the stack.
        if (resultTarget != null && !activity.isFinishing() && !activity.isChangingConfigurations()) {
            final BaseFragment target = resultTarget;
            final int requestCode = resultRequestCode, code = resultCode;
            final Bundle data = resultData;
            resultTarget = null;
            activity.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    target.onFragmentResult(requestCode, code, data);
                }
            });
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!enter || enterAnimationEnded) return null;
        if (nextAnim == 0) {
            enterAnimationEnded = true;
            onEnterAnimationEnd(savedState);
            return null;
        }
        Animation animation = AnimationUtils.loadAnimation(activity, nextAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enterAnimationEnded) return;
                enterAnimationEnded = true;
                onEnterAnimationEnd(savedState);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    private boolean isVisibleToUser() {
        Fragment parent = getParentFragment();
        return !isHidden() && getUserVisibleHint()
                && (!(parent instanceof BaseFragment) || ((BaseFragment) parent).isSupportVisible());
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
                onLazyLoad(savedState);
                onLazyInit(savedState);
                lazyInit(savedState);
                onFirstVisible(savedState);
            }
            onSupportVisible();
            onSupportVisible(savedState);
        } else {
            onSupportInvisible();
        }
        // Shown child pages follow their parent.
        if (!isAdded()) return;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment && child.isResumed() && !child.isHidden() && child.getUserVisibleHint()) {
                ((BaseFragment) child).dispatchSupportVisible(visible);
            }
        }
    }

    // ---------------- layout and init hooks ----------------

    protected int getLayoutId() { return getLayoutResId(); }

    protected int getLayoutResId() {
        return 0;
    }

    /** Runs in onViewCreated, after the views are bound. */
    protected void initView(Bundle savedInstanceState) {
    }

    /** Runs in onViewCreated, after initView and the other view hooks. */
    protected void initData(Bundle savedInstanceState) {
    }

    // Other spellings of initView, run right after it.
    protected void initViews(Bundle savedInstanceState) {
    }

    protected void setupView(Bundle savedInstanceState) {
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    protected void onInitView(Bundle savedInstanceState) {
    }

    protected void afterInitView(Bundle savedInstanceState) {
    }

    protected void afterViewsCreated(Bundle savedInstanceState) {
    }

    protected void onViewPrepared(Bundle savedInstanceState) {
    }

    protected void setupViewPager(Bundle savedInstanceState) {
    }

    protected void initMenu(Bundle savedInstanceState) {
    }

    protected void initPlayer(Bundle savedInstanceState) {
    }

    protected void setupFormValidation(Bundle savedInstanceState) {
    }

    protected void bindSubmitValidation(Bundle savedInstanceState) {
    }

    // Other spellings of initData, run right after it.
    protected void init(Bundle savedInstanceState) {
    }

    protected void onInitData(Bundle savedInstanceState) {
    }

    protected void loadData(Bundle savedInstanceState) {
    }

    protected void bindData(Bundle savedInstanceState) {
    }

    protected void loadInitialData(Bundle savedInstanceState) {
    }

    protected void onFragmentReady(Bundle savedInstanceState) {
    }

    /** Runs the first time the page becomes visible after its view was created. */
    protected void onLazyInitView(Bundle savedInstanceState) {
    }

    // Other spellings of onLazyInitView, run right after it.
    protected void onLazyLoad(Bundle savedInstanceState) {
    }

    protected void onLazyInit(Bundle savedInstanceState) {
    }

    protected void lazyInit(Bundle savedInstanceState) {
    }

    protected void onFirstVisible(Bundle savedInstanceState) {
    }

    /** Runs once per view, when the enter animation has ended (at once when there is none). */
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** The page became visible to the user: resumed, shown, the current page, inside a visible parent. */
    public void onSupportVisible() {
    }

    protected void onSupportVisible(Bundle savedInstanceState) {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /**
     * The back key reached this page first; true when it was handled here. By default the
     * parent page, and then the activity (which pops the stack), handle it.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * The animations used when this page is started and popped; null for the activity's default.
     */
    protected FragmentAnimator onCreateFragmentAnimator() { return createAnimator(); }

    protected FragmentAnimator createAnimator() { return createFragmentAnimator(); }

    protected FragmentAnimator createFragmentAnimator() {
        return null;
    }

    // ---------------- fragment stack ----------------

    public void start(BaseFragment to) {
        start(to, to.launchMode);
    }

    /**
     * @param launchMode 0 standard, 2 single task: an instance of the same class already in the
     *                   stack is shown again instead, and what lies above it is popped
     */
    public void start(BaseFragment to, int launchMode) {
        activity.getFragmentDelegate().startFragment(getFragmentManager(), this, to, launchMode,
                to.resultRequestCode,
                to.withPop ? FragmentationDelegate.TYPE_ADD_WITH_POP : FragmentationDelegate.TYPE_ADD);
    }

    /**
     * Starts {@code to}; when it is popped, this page's onFragmentResult receives requestCode and
     * what {@code to} passed to setFragmentResult (RESULT_CANCELED and null if nothing).
     */
    public void startForResult(BaseFragment to, int requestCode) {
        activity.getFragmentDelegate().startFragment(getFragmentManager(), this, to, to.launchMode,
                requestCode, FragmentationDelegate.TYPE_ADD);
    }

    /** Starts {@code to} in place of this page, which is popped. */
    public void startWithPop(BaseFragment to) {
        activity.getFragmentDelegate().startFragment(getFragmentManager(), this, to, to.launchMode,
                to.resultRequestCode, FragmentationDelegate.TYPE_ADD_WITH_POP);
    }

    public void pop() {
        activity.getFragmentDelegate().pop(getFragmentManager());
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    void setResultTarget(BaseFragment target, int requestCode) {
        this.resultTarget = target;
        this.resultRequestCode = requestCode;
    }

    /** The instance of {@code clazz} in this page's stack, the topmost if several; null if none. */
    public <T extends BaseFragment> T findFragment(Class<T> clazz) {
        return activity.getFragmentDelegate().findFragment(getFragmentManager(), clazz);
    }

    public <T extends BaseFragment> T findChildFragment(Class<T> clazz) {
        return activity.getFragmentDelegate().findFragment(getChildFragmentManager(), clazz);
    }

    /** The child page shown now (the current page of a ViewPager, the top of a child stack). */
    public BaseFragment getTopChildFragment() {
        return activity.getFragmentDelegate().getTopFragment(getChildFragmentManager());
    }

    /**
     * Options for starting this page: {@code start(fragment.transaction().setLaunchMode(2)
     * .setWithPop(true).build())}.
     */
    public TransactionBuilder transaction() {
        return new TransactionBuilder(this);
    }

    public static class TransactionBuilder {
        private final BaseFragment fragment;

        TransactionBuilder(BaseFragment fragment) {
            this.fragment = fragment;
        }

        public TransactionBuilder setLaunchMode(int launchMode) {
            fragment.launchMode = launchMode;
            return this;
        }

        public TransactionBuilder setMode(int launchMode) { return setLaunchMode(launchMode); }

        /** The starter's onFragmentResult receives this request code. */
        public TransactionBuilder setRequestCode(int requestCode) {
            fragment.resultRequestCode = requestCode;
            return this;
        }

        public TransactionBuilder requestCode(int requestCode) { return setRequestCode(requestCode); }

        /** Pop the starting page first. */
        public TransactionBuilder setWithPop(boolean withPop) {
            fragment.withPop = withPop;
            return this;
        }

        public TransactionBuilder withPop(boolean withPop) { return setWithPop(withPop); }

        public TransactionBuilder setAddToBack(boolean addToBackStack) {
            fragment.addToBackStack = addToBackStack;
            return this;
        }

        public TransactionBuilder addToBackStack(boolean addToBackStack) { return setAddToBack(addToBackStack); }

        public TransactionBuilder setAddToBackStack(boolean addToBackStack) { return setAddToBack(addToBackStack); }

        public BaseFragment build() {
            return fragment;
        }

        public BaseFragment commit() { return build(); }
    }

    // ---------------- UI helpers ----------------

    /**
     * When the activity draws under a translucent status bar, puts a status-bar-sized view of
     * colour resource {@code colorRes} at the top of this page's layout (or recolours it).
     */
    protected void setStatusBarColor(int colorRes) {
        if (statusView != null && statusView.getParent() == rootView) {
            statusView.setBackgroundColor(getResources().getColor(colorRes));
            return;
        }
        if (!activity.isTranslucent || !(rootView instanceof ViewGroup)) return;
        statusView = StatusBarUtil.createStatusBarView(activity, colorRes);
        ((ViewGroup) rootView).addView(statusView, 0);
    }

    protected void setTitleBarColor(int colorRes) { setStatusBarColor(colorRes); }

    protected void registerTitleColor(int colorRes) { setStatusBarColor(colorRes); }

    protected void hideSoftInput() {
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : getView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void hideKeyboard() { hideSoftInput(); }

    protected void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Asks the camera app for a photo written to {@link #cameraFile} (also {@link #photoFile}),
     * which it reaches through the FileProvider of authority {@link #FILE_PROVIDER_SUFFIX} after
     * the package name; the result comes to onActivityResult with {@link #REQUEST_CAMERA}.
     */
    protected void startCamera() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = activity.getFilesDir();
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        photoFile = cameraFile;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + FILE_PROVIDER_SUFFIX, cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Lets the user pick images (at most {@code maxCount}; one when {@code crop}, as the page
     * crops it next). The result comes to onActivityResult with {@link #REQUEST_ALBUM}, the
     * picked images copied to local files whose paths are under "select_result".
     */
    protected void startAlbum(int maxCount, boolean crop) {
        albumMaxCount = crop ? 1 : maxCount;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, albumMaxCount > 1);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    private int albumMaxCount = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && data != null) {
            data.putStringArrayListExtra("select_result", copyPickedImages(data));
        }
    }

    private ArrayList<String> copyPickedImages(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (paths.size() == albumMaxCount) break;
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                continue;
            }
            File file = new File(activity.getCacheDir(), "album_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                paths.add(file.getAbsolutePath());
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return paths;
    }
}
