package com.pribenex.mvp.view.story.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.di.component.DaggerStoryEditComponent;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.StoryEditPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.story.adapter.PhotoEditAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 编辑地点: the picked photos of a new map story grouped by where they were taken (places looked up
 * from the photos' coordinates), or the places of a story being edited. Each place can get another
 * address (for all its photos) and a text. "下一步" goes on to the preview on the globe once every
 * photo has a place.
 */
public class FragmentPhotoEdit extends BaseFragment<StoryEditPresenter> implements StoryContract.View {

    /**
     * Request code of the address picker.
     */
    private static final int REQUEST_CODE_ADDRESS = 14117;

    @Inject
    ArrayList<Photo> mPhotoList;
    @Inject
    PhotoEditAdapter mAddressAdapter;
    @Inject
    List<PhotoAddress> mPhotoAddressList;

    // Bound in FragmentPhotoEdit_ViewBinding
    RecyclerView rvAddress;
    View btNext;

    private StoryDetail mEditStoryItem;
    /**
     * The place whose address is being picked.
     */
    private PhotoAddress mEditingAddress;

    /**
     * A new story from the picked photos.
     */
    public static void start(BaseFragment from, ArrayList<Photo> selectedPhotos) {
        FragmentPhotoEdit fragment = new FragmentPhotoEdit();
        Bundle bundle = new Bundle();
        bundle.putSerializable("photoList", new ArrayList<>(selectedPhotos));
        fragment.setArguments(bundle);
        from.start(fragment);
    }

    /**
     * Editing a published story, from its places.
     */
    public static void start(BaseFragment from, ArrayList<PhotoAddress> photoAddressList, StoryDetail storyItem) {
        FragmentPhotoEdit fragment = new FragmentPhotoEdit();
        Bundle bundle = new Bundle();
        bundle.putSerializable("photoAddressList", photoAddressList);
        bundle.putSerializable("storyItem", storyItem);
        fragment.setArguments(bundle);
        from.start(fragment);
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerStoryEditComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_photo_edit;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        setTitle("编辑地点");
        rvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        rvAddress.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnAddressClickListener((position, photoAddress) -> editAddress(photoAddress));

        Bundle arguments = getArguments();
        ArrayList<PhotoAddress> editList = arguments == null ? null : (ArrayList<PhotoAddress>) arguments.getSerializable("photoAddressList");
        ArrayList<Photo> photos = arguments == null ? null : (ArrayList<Photo>) arguments.getSerializable("photoList");
        mEditStoryItem = arguments == null ? null : (StoryDetail) arguments.getSerializable("storyItem");

        mPhotoList.clear();
        mPhotoAddressList.clear();
        if (editList != null) {
            // A published story: its places as they are, texts and order kept.
            for (PhotoAddress photoAddress : editList) {
                mPhotoList.addAll(photoAddress.getPhotoList());
            }
            mPhotoAddressList.addAll(editList);
            mAddressAdapter.notifyDataSetChanged();
        } else if (photos != null && !photos.isEmpty()) {
            mPhotoList.addAll(photos);
            fetchAddress(null);
        } else {
            pop();
        }
    }

    /**
     * Groups the photos by place, looking up the places the photos do not know yet. The texts
     * already written stay with their places.
     */
    private void fetchAddress(Map<String, String> movedDescs) {
        Map<String, String> descs = new HashMap<>();
        for (PhotoAddress photoAddress : mPhotoAddressList) {
            if (!TextUtils.isEmpty(photoAddress.getDesc())) {
                descs.put(photoAddress.getName(), photoAddress.getDesc());
            }
        }
        if (movedDescs != null) {
            descs.putAll(movedDescs);
        }
        mPresenter.fetchAddress().subscribe(new HandleSubscriber<List<PhotoAddress>>() {
            @Override
            public void onNext(List<PhotoAddress> photoAddresses) {
                for (PhotoAddress photoAddress : mPhotoAddressList) {
                    String desc = descs.get(photoAddress.getName());
                    if (desc != null) {
                        photoAddress.setDesc(desc);
                    }
                }
                mAddressAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the address picker at the place's first photo.
     */
    private void editAddress(PhotoAddress photoAddress) {
        if (photoAddress == null || photoAddress.getPhotoList() == null || photoAddress.getPhotoList().isEmpty()) {
            return;
        }
        mEditingAddress = photoAddress;
        Address start = new Address();
        start.copy(photoAddress.getPhotoList().get(0));
        FragmentAddressEdit.start(this, start, REQUEST_CODE_ADDRESS, mContext);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_ADDRESS || resultCode != Activity.RESULT_OK || data == null
                || mEditingAddress == null) {
            return;
        }
        Address address = (Address) data.getSerializable("address");
        if (address == null) {
            return;
        }
        String desc = mEditingAddress.getDesc();
        // Every photo of the place takes the picked address; the photos are grouped again.
        for (Photo photo : mEditingAddress.getPhotoList()) {
            photo.copyAddress(address);
            if (address.getLatitude() != 0 || address.getLongitude() != 0) {
                photo.setLatitude(address.getLatitude());
                photo.setLongitude(address.getLongitude());
            }
        }
        String newName = mEditingAddress.getPhotoList().get(0).getArea();
        mEditingAddress = null;
        if (mEditStoryItem != null) {
            // A published story keeps its places and their order; the edited one is renamed.
            regroupKeepingOrder();
            mAddressAdapter.notifyDataSetChanged();
        } else {
            // The edited place's text moves with its photos to the place's new name.
            Map<String, String> moved = new HashMap<>();
            if (!TextUtils.isEmpty(desc)) {
                moved.put(newName, desc);
            }
            fetchAddress(moved);
        }
    }

    /**
     * Renames the places from their photos, in their order, merging places that now share a name.
     */
    private void regroupKeepingOrder() {
        List<PhotoAddress> regrouped = new ArrayList<>();
        Map<String, PhotoAddress> byName = new HashMap<>();
        for (PhotoAddress photoAddress : mPhotoAddressList) {
            if (photoAddress.getPhotoList() == null || photoAddress.getPhotoList().isEmpty()) {
                continue;
            }
            String name = photoAddress.getPhotoList().get(0).getArea();
            PhotoAddress target = byName.get(name);
            if (target == null) {
                photoAddress.setName(name);
                byName.put(name, photoAddress);
                regrouped.add(photoAddress);
            } else {
                target.getPhotoList().addAll(photoAddress.getPhotoList());
            }
        }
        mPhotoAddressList.clear();
        mPhotoAddressList.addAll(regrouped);
    }

    /**
     * "下一步": the preview, once every photo has a place.
     */
    public void onNext() {
        mPresenter.onEditNext(mEditStoryItem);
    }
}
