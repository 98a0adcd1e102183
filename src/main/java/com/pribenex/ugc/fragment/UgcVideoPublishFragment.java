/*
 * Gathers the title, description, location, topic, cover and visibility for an edited video into a
 * video_create_Body. It hands that body, with the MediaInfo and optional music path, to
 * UgcPublishBusinessManager. initData fills the body from the arguments, the global topic and the
 * current location, and extracts a thumbnail. onFragmentResult updates it from the address
 * (14113), topic (14115) and cover_path (14117) results. onViewClicked opens those pickers,
 * toggles visibility and, on publish, validates before handing off and popping back.
 */
package com.pribenex.ugc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.story.fragment.FragmentAddressEdit;
import com.pribenex.mvp.view.story.fragment.FragmentTopicForCreate;
import com.pribenex.ugc.model.MediaInfo;
import com.pribenex.ugc.utils.UgcPublishBusinessManager;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxImageUtils;

import java.util.Objects;

import butterknife.BindView;
import butterknife.OnClick;

public class UgcVideoPublishFragment extends BaseFragment<CommonPresenter> implements CommonContract.View {


    /**
     * Both keys must match what start writes, since initData reads them back.
     */
    private static final String EXTRA_MEDIA_INFO = "mediaInfo";
    private static final String EXTRA_AUDIO_PATH = "musicPath";

    //从上页传递下来的视频参数
    private MediaInfo mediaInfo;
    //选择了的音乐文件,可能为null
    private String musicPath;

    @BindView(R.id.fragment_publish_iv_cover) ImageView ivCover;
    @BindView(R.id.fragment_publish_et_title) EditText etTitle;
    @BindView(R.id.fragment_publish_et_desc) EditText etDesc;
    @BindView(R.id.fragment_publish_tv_address) TextView tvAddress;
    @BindView(R.id.bt_topic) TextView tvTopic;
    @BindView(R.id.bt_open_no) View bt_open_no;
    @BindView(R.id.bt_open) View bt_open;

    //video参数
    private CommonBody.video_create_Body body = new CommonBody.video_create_Body();
    /**
     * Shown to the address editor and replaced whole when it returns a result.
     */
    private Address address = new Address();//经纬度, 城市名称等位置信息

    public static void start(BaseFragment formFragment, MediaInfo mediaInfo, String musicPath) {
        UgcVideoPublishFragment fragment = new UgcVideoPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MEDIA_INFO, mediaInfo);
        bundle.putString(EXTRA_AUDIO_PATH, musicPath);
        fragment.setArguments(bundle);
        formFragment.start(fragment);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_publish_video;
    }

    @Override
    protected void initData() {

        //解析intent参数
        mediaInfo = getArguments().getParcelable(EXTRA_MEDIA_INFO);
        // Null when the edit page had no music downloaded.
        musicPath = getArguments().getString(EXTRA_AUDIO_PATH);
        if (mediaInfo == null) {
            pop();
            return;
        }

        String topicId = CustomApplication.GlobalInfo.ugcTopicId;
        String topicName = CustomApplication.GlobalInfo.ugcTopicName;
        //话题id如果为空置为 0
        topicId = StrNumUtil.getEmptyStr(topicId, "0");
        //话题名称不为空
        if (!TextUtils.isEmpty(topicName)) {
            tvTopic.setText("#" + topicName);
        }
        //话题id不为空
        if (!Objects.equals(topicId, "0")) {
            body.topic_id = StrNumUtil.Str2Int(topicId);
        }

        //视频相关
        body.video_height = mediaInfo.height;
        body.video_width = mediaInfo.width;
        // Width and height come from the edit page's onPlayerPrepared; if that never ran they are
        // whatever MediaInfo held.
        body.video_duration = DateUtil.formatTime(mediaInfo.duration);

        //位置相关，初始化
        address.setLatitude(Utils.mLocation.getY());
        address.setLongitude(Utils.mLocation.getX());
        body.lat = "" + Utils.mLocation.getY();
        body.lon = "" + Utils.mLocation.getX();
        // Without a reverse-geocoded address the city stays empty, and publishing is blocked until
        // one is picked.
        if (Utils.mAddress != null) {
            body.nation = Utils.mAddress.getNation();
            body.province = Utils.mAddress.getProvince();
            body.city = Utils.mAddress.getCity();
            tvAddress.setText(body.city);
        }

        //视频封面
        FileUtils.VideoDurationAndThumbPath videoDurationAndThumbPath = FileUtils.getVideoDurationAndThumbPath(mediaInfo.filePath);
        // This extracted thumbnail is the cover unless a cover_path result replaces it.
        mediaInfo.thumbnailPath = videoDurationAndThumbPath.getThumbPath();
        RxImageUtils.loadImage(mContext, mediaInfo.thumbnailPath, ivCover, R.mipmap.ic_default);
    }

    /**
     * 选择地址、话题或封面之后进行返回
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Cancelled results and results without data change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        switch (requestCode) {
            case 14113:
                if (data != null) {
                    Address address = (Address) data.getSerializable("address");
                    // A result without an address keeps the previous location.
                    if (address == null) break;
                    this.address = address;
                    // All location fields are replaced together so body, address and the label
                    // agree.
                    body.lon = address.getLongitude() + "";
                    body.lat = address.getLatitude() + "";
                    body.nation = address.getNation();
                    body.province = address.getProvince();
                    body.city = address.getCity();
                    tvAddress.setText(body.city);
                }
                break;
            case 14115:
                TopicsBean bean = (TopicsBean) data.getSerializable("result");
                if (bean == null) {
                    break;
                }
                tvTopic.setText("#" + bean.getTopic_name());
                // The topic id arrives as a string and is parsed here.
                body.topic_id = StrNumUtil.Str2Int(bean.getTopic_id());

                break;
            case 14117:
                String photoPath = data.getString("cover_path");
                // An empty path keeps the current cover.
                if (!TextUtils.isEmpty(photoPath)) {
                    mediaInfo.thumbnailPath = photoPath;
                    RxImageUtils.loadImage(mContext, mediaInfo.thumbnailPath, ivCover, R.mipmap.ic_default);
                }
                break;
        }
    }

    @OnClick({R.id.bt_public
            , R.id.bt_address
            , R.id.fragment_publish_iv_cover
            , R.id.bt_topic
            , R.id.bt_open
            , R.id.bt_open_no
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_public:
                // Title and description are read only at publish time and trimmed, so a title of
                // spaces fails the check below.
                body.video_name = etTitle.getText().toString().trim();
                body.video_desc = etDesc.getText().toString().trim();

                // Checks run in order; the first failure shows its toast and stops publishing.
                if (checkIsEmpty(mediaInfo.filePath, "视频不能为空！")) {
                    return;
                }

                if (checkIsEmpty(mediaInfo.thumbnailPath, "封面不能为空！")) {
                    return;
                }

                if (checkIsEmpty(body.video_name, "标题不能为空！")) {
                    return;
                }

                if (checkIsEmpty(body.city, "位置不能为空！")) {
                    return;
                }

                ToastMaster.showToast(CustomApplication.getInstance(), "开始发布");
                // Processing and upload are handed off here; this page does not wait for them.
                UgcPublishBusinessManager.getInstance().startProcessAndPublish(mediaInfo, musicPath, body);

                EasyEventBusUtils.publish_video_start();
                // With true, popTo closes UgcVideoSelectFragment as well as every page above it.
                popTo(UgcVideoSelectFragment.class, true);
                CMobclickAgentUtils.onEvent(MainActivity.getInstance(), "fabu_bianjiye_fabu");
                break;
            case R.id.bt_address:
                FragmentAddressEdit.start(this, address, 14113, mContext);
                break;
            case R.id.fragment_publish_iv_cover:
                UgcVideoCoverEditFragment.start(this, mediaInfo.filePath);
                CMobclickAgentUtils.onEvent(MainActivity.getInstance(), "fabu_dianjichongshi");
                break;
            case R.id.bt_topic:
                startForResult(FragmentTopicForCreate.newInstance(), 14115);
                break;
            case R.id.bt_open:
            case R.id.bt_open_no:
                // Toggles on which button is showing: if bt_open_no is visible it is hidden,
                // bt_open is shown and publish_state becomes 30; otherwise the reverse, with 20.
                boolean isSelected = bt_open_no.getVisibility() == View.VISIBLE;
                bt_open_no.setVisibility(isSelected ? View.GONE : View.VISIBLE);
                bt_open.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                body.publish_state = isSelected ? 30 : 20;
                break;
        }
    }

    /**
     * Returns true and shows the tip when the value is null or empty.
     */
    private boolean checkIsEmpty(String path, String tip) {
        if (TextUtils.isEmpty(path)) {
            ToastMaster.showToast(CustomApplication.getInstance(), tip);
            return true;
        }
        return false;
    }


    /**
     * Builds the common component around this view and injects this fragment, which fills its
     * CommonPresenter.
     */
    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);


    }
}
