/*
 * Shows an update prompt as a dialog fragment and, when asked, downloads the package to a
 * temporary path, renames it to its final path and opens it for installing. showFragment packs the
 * arguments into a Bundle, onCreate copies them into fields, and onCreateView builds the whole
 * layout in code while keeping the progress bar, the status line and both buttons in fields.
 * onUpdate installs a package that is already finished, or else startDownload runs a download
 * whose listener updates those same views through showProgress, while onDownloadFailed puts the
 * buttons back. mDownloading is shared by the click handler, the view builder and the listener, so
 * a view rebuilt during a download keeps the buttons in their downloading state. onDestroyView
 * clears the view fields, so each listener path checks them for null before use.
 */
package com.pribenex.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pribenex.base.download.core.DownloadConfig;
import com.pribenex.base.download.core.OnDownloadListener;
import com.pribenex.base.download.utils.DownloadUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.view.ToastMaster;

import java.io.File;

/**
 * The update dialog: the new version and what changed, "update now" (download with progress, then
 * the installer) and, unless the update is forced, "later". A forced update can't be dismissed.
 */
public class UpdateFragment extends DialogFragment {

    /**
     * Tag the fragment is added under; showFragment looks it up to avoid stacking a second dialog.
     */
    public static final String TAG = "UpdateFragment";

    /**
     * Bundle keys written by showFragment and read back in onCreate and onCreateView, so both
     * sides must use these same constants.
     */
    private static final String ARG_FORCE = "isForce";
    private static final String ARG_URL = "downloadUrl";
    private static final String ARG_APP_NAME = "appName";
    private static final String ARG_CONTENT = "updateContent";
    private static final String ARG_PACKAGE = "packageName";
    private static final String ARG_VERSION = "versionName";

    private static final int COLOR_ACCENT = Color.parseColor("#00B7CC");

    /**
     * Copied from the arguments in onCreate. mForce also decides whether the later button is shown
     * and whether a touch outside cancels the dialog.
     */
    private boolean mForce;
    private String mDownloadUrl;
    private String mPackageName;
    private String mVersionName;

    /**
     * Built in onCreateView and set to null in onDestroyView; the download listener can outlive
     * the view, so code that runs from it checks these first.
     */
    private ProgressBar mProgressBar;
    private TextView mStatusView;
    private TextView mUpdateButton;
    private TextView mLaterButton;
    /**
     * True from startDownload until onComplete or onDownloadFailed; it blocks a second click and
     * is read again when the view is rebuilt.
     */
    private boolean mDownloading;

    /**
     * Shows the update dialog over the activity, once: nothing happens while one is showing.
     *
     * @param isForce       true when the app can't be used without updating
     * @param downloadUrl   the package to download
     * @param appName       the app's name shown in the dialog
     * @param updateContent what the new version brings
     * @param packageName   names the downloaded file
     * @param versionName   the new version, e.g. "2.3.0"
     */
    public static void showFragment(Activity activity, boolean isForce, String downloadUrl, String appName,
                                    String updateContent, String packageName, String versionName) {
        // Only a FragmentActivity has a support FragmentManager, and a finishing activity gets no
        // dialog.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // Committing the show transaction after state is saved throws, and a fragment already
        // under TAG means the dialog is up, so both cases return without showing.
        if (fm.isStateSaved() || fm.findFragmentByTag(TAG) != null) {
            return;
        }
        UpdateFragment fragment = new UpdateFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FORCE, isForce);
        args.putString(ARG_URL, downloadUrl);
        args.putString(ARG_APP_NAME, appName);
        args.putString(ARG_CONTENT, updateContent);
        args.putString(ARG_PACKAGE, packageName);
        args.putString(ARG_VERSION, versionName);
        fragment.setArguments(args);
        // Not cancelable when forced, so the back key cannot close it; onCreate applies the same
        // flag again from the arguments.
        fragment.setCancelable(!isForce);
        fragment.show(fm, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty Bundle, so the getters give false and null rather than failing
        // when no arguments were set.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mForce = args.getBoolean(ARG_FORCE);
        mDownloadUrl = args.getString(ARG_URL);
        mPackageName = args.getString(ARG_PACKAGE);
        mVersionName = args.getString(ARG_VERSION);
        setCancelable(!mForce);
        // the running download's listener holds this instance: keep it when the activity is made anew
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the default title area so the layout built in onCreateView fills the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(!mForce);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // A transparent window lets the rounded white background of the root show its corners;
            // for example, a 1080-pixel-wide screen gives a dialog 864 pixels wide whose height
            // follows its content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        root.setBackground(background);

        TextView title = text(context, 18, Color.parseColor("#222222"));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // The version and a "V" are added to the title only when a version was given.
        title.setText(TextUtils.isEmpty(mVersionName) ? "发现新版本" : "发现新版本 V" + mVersionName);
        root.addView(title);

        // The app name row is added only when a name was given; otherwise the content follows the
        // title directly.
        String appName = args.getString(ARG_APP_NAME);
        if (!TextUtils.isEmpty(appName)) {
            TextView app = text(context, 13, Color.parseColor("#888888"));
            app.setText(appName);
            root.addView(app, marginTop(dp(4)));
        }

        // The content sits in a ScrollView so that long release notes scroll within the dialog.
        ScrollView scroll = new ScrollView(context);
        TextView content = text(context, 14, Color.parseColor("#444444"));
        content.setLineSpacing(dp(3), 1f);
        String updateContent = args.getString(ARG_CONTENT);
        // Built-in text is used when no update content was given.
        content.setText(TextUtils.isEmpty(updateContent) ? "修复了一些问题，体验更流畅。" : updateContent);
        scroll.addView(content);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollParams.topMargin = dp(12);
        root.addView(scroll, scrollParams);

        // The horizontal style gives a determinate bar, and a maximum of 100 matches the percent
        // that showProgress receives; the bar stays hidden until a download starts.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(6));
        progressParams.topMargin = dp(16);
        root.addView(mProgressBar, progressParams);

        mStatusView = text(context, 12, Color.parseColor("#888888"));
        mStatusView.setVisibility(View.GONE);
        root.addView(mStatusView, marginTop(dp(6)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        mLaterButton = button(context, "以后再说", Color.parseColor("#888888"));
        // Hidden for a forced update, and also while a download is running, because the view can
        // be rebuilt mid-download.
        mLaterButton.setVisibility(mForce || mDownloading ? View.GONE : View.VISIBLE);
        mLaterButton.setOnClickListener(v -> dismissAllowingStateLoss());
        buttons.addView(mLaterButton);
        mUpdateButton = button(context, "立即更新", COLOR_ACCENT);
        mUpdateButton.setTypeface(Typeface.DEFAULT_BOLD);
        mUpdateButton.setOnClickListener(v -> onUpdate());
        mUpdateButton.setEnabled(!mDownloading);
        buttons.addView(mUpdateButton);
        root.addView(buttons, marginTop(dp(16)));
        return root;
    }

    /**
     * Order matters: a running download ignores the click, a finished package is installed without
     * downloading again, and only then is the URL checked.
     */
    private void onUpdate() {
        if (mDownloading) {
            return;
        }
        // isDownloaded looks at the final path, which only ever gets a file through the rename in
        // onComplete.
        if (UpdateUtils.isDownloaded(mPackageName, mVersionName)) {
            install(UpdateUtils.apkPath(mPackageName, mVersionName));
            return;
        }
        if (TextUtils.isEmpty(mDownloadUrl)) {
            ToastMaster.showToast(requireContext(), "下载地址有误，请稍后重试");
            return;
        }
        startDownload();
    }

    private void startDownload() {
        // The download gets the application context, so it does not hold on to the activity.
        Context context = requireContext().getApplicationContext();
        final String path = UpdateUtils.apkPath(mPackageName, mVersionName);
        final String partialPath = path + UpdateUtils.PARTIAL_SUFFIX;
        // Any partial file from an earlier attempt is deleted before a new download starts at that
        // path.
        FileUtils.delete(partialPath);
        // State and buttons are switched before the download starts, so a second click is ignored
        // from this point on.
        mDownloading = true;
        showProgress(0, "正在下载…");
        mUpdateButton.setEnabled(false);
        mLaterButton.setVisibility(View.GONE);
        // The download library's own dialog, notification and messages are turned off because this
        // fragment shows the progress itself; failed attempts are retried up to three times.
        DownloadConfig config = DownloadConfig.newDownloadConfig()
                .context(context)
                .showDialog(false)
                .showNotification(false)
                .canPause(false)
                .showInfo(false)
                .showComplete(false)
                .isWifiRequired(false)
                .callbackProgressCount(300)
                .minIntervalUpdateSpeed(400)
                .autoRetryTimes(3)
                .url(mDownloadUrl)
                .path(partialPath, false)
                .name(new File(path).getName())
                .create();
        config.start(new OnDownloadListener() {
            @Override
            public void onStart(long fileSize) {
                showProgress(0, "正在下载…");
            }

            @Override
            public void onProcess(long fileSize, long downloadedSize, double speed) {
                // For example, 500,000 of 2,000,000 bytes gives 50; an unknown size of 0 gives 0
                // instead of dividing by zero.
                int percent = fileSize > 0 ? (int) (downloadedSize * 100 / fileSize) : 0;
                showProgress(percent, "正在下载 " + percent + "%");
            }

            @Override
            public void onPaused(long fileSize, long downloadedSize) {
            }

            @Override
            public void onComplete(String filePath, long useTime, long downloadedSize) {
                // Cleared first so that the failure branch and a later click both see no running
                // download.
                mDownloading = false;
                File finished = new File(path);
                // Any old file at the final path is removed, so the rename does not run into an
                // existing file.
                FileUtils.delete(finished);
                // A failed rename is handled as a failed download, which also deletes the partial
                // file.
                if (!new File(filePath).renameTo(finished)) {
                    onDownloadFailed("保存安装包失败");
                    return;
                }
                showProgress(100, "下载完成");
                // The view may already be destroyed; when it is present, the button becomes an
                // install button, whose click reaches install through the isDownloaded branch of
                // onUpdate.
                if (mUpdateButton != null) {
                    mUpdateButton.setEnabled(true);
                    mUpdateButton.setText("立即安装");
                }
                // The installer is opened, and a non-forced dialog then closes; a forced one stays
                // open so the user can start the install again.
                install(path);
                if (!mForce && isAdded()) {
                    // Allows state loss because the callback can arrive after the activity has
                    // saved its state.
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(String errorInfo) {
                MSLog.e("update download failed:" + errorInfo);
                onDownloadFailed("下载失败，请重试");
            }
        });
    }

    /**
     * The partial file is deleted so the next attempt starts from nothing; the later button comes
     * back only when the update is not forced.
     */
    private void onDownloadFailed(String message) {
        mDownloading = false;
        FileUtils.delete(new File(UpdateUtils.apkPath(mPackageName, mVersionName) + UpdateUtils.PARTIAL_SUFFIX));
        if (mStatusView != null) {
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setText(message);
        }
        if (mUpdateButton != null) {
            mUpdateButton.setEnabled(true);
            mUpdateButton.setText("重新下载");
        }
        if (mLaterButton != null && !mForce) {
            mLaterButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * getContext is null once the fragment is detached, and then no installer is opened.
     */
    private void install(String path) {
        Context context = getContext();
        if (context != null) {
            DownloadUtils.openFile(context, path);
        }
    }

    private void showProgress(int percent, String status) {
        // Nothing happens while there is no view; the percent is clamped to the range 0 to 100.
        if (mProgressBar == null || mStatusView == null) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(Math.max(0, Math.min(100, percent)));
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.setText(status);
    }

    @Override
    public void onDestroyView() {
        // The retained instance outlives its views, so the references are dropped here to let the
        // old views be freed.
        mProgressBar = null;
        mStatusView = null;
        mUpdateButton = null;
        mLaterButton = null;
        super.onDestroyView();
    }

    /**
     * Creates a TextView with its size in sp, so the text follows the user's font scale.
     */
    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    /**
     * Creates a clickable label used as a button, centered and padded.
     */
    private TextView button(Context context, String label, int color) {
        TextView view = text(context, 15, color);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(14), dp(8), dp(14), dp(8));
        view.setClickable(true);
        return view;
    }

    /**
     * Wraps the content with only a top margin, which sets the gap above each row.
     */
    private LinearLayout.LayoutParams marginTop(int top) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = top;
        return params;
    }

    /**
     * Converts dp to pixels for this screen; for example, 20 at density 2.0 gives 40, and any
     * fraction is cut off by the cast.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
