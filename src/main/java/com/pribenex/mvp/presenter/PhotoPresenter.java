/*
 * Loads device photos through the platform LoaderManager into a cursor, has the model turn that
 * cursor into address groups shown by the injected adapter, and keeps track of which photos the
 * user has selected. initData must run first: it wires the group click handler and captures the
 * loader manager that load and resetLoad use. load or resetLoad passes the album in a bundle, and
 * onCreateLoader builds a PhotoLoader from it. onLoadFinished swaps the cursor and refills
 * photoAddressList from the model's result. Picker results return through onFragmentResult, and
 * updateSelectedPhoto merges them into each group and into mTotalPhotoAddress.
 */
package com.pribenex.mvp.presenter;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatSpinner;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.activity.fragment.fragmentation.ISupportFragment;
import com.pribenex.base.view.recyclerview.DataListView;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.entity.story.Album;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.presenter.control.AlbumController;
import com.pribenex.mvp.presenter.loader.PhotoLoader;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.story.adapter.AddressAdapter;
import com.pribenex.mvp.view.story.fragment.FragmentPhotoEdit;
import com.pribenex.mvp.view.story.fragment.FragmentPhotoSelect;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 图片页面
 */
@ActivityScope
public class PhotoPresenter extends BasePresenter<StoryContract.Model, StoryContract.View> implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Bundle key that load and resetLoad write the album under and onCreateLoader reads back.
     */
    public static final String ARGS_ALBUM = "ARGS_ALBUM";

    /**
     * Hosts addressAdapter; each load shows its loading state, and a finished load or selection
     * update completes the refresh.
     */
    @Inject
    DataListView mDataListView;
    /**
     * Groups shown in the list; onLoadFinished clears and refills this same instance rather than
     * reassigning it.
     */
    @Inject
    List<PhotoAddress> photoAddressList;
    /**
     * Aggregate group: updateSelectedPhoto keeps its selected list as the combined selection and
     * uses its photo list to look up photos by equality.
     */
    @Inject
    PhotoAddress mTotalPhotoAddress;
    @Inject
    AddressAdapter addressAdapter;

    /**
     * Assigned only in initAlbum, so it may still be null when onDestroy runs, hence the null
     * check there.
     */
    private AlbumController mAlbumController;
    /**
     * Cursor currently held, plus the index of its "_id" column; the index is -1 while no cursor
     * is held.
     */
    private Cursor mCursor;
    private int mRowIDColumn;
    /**
     * Set in initData; load, resetLoad and onDestroy all go through it.
     */
    private LoaderManager loaderManager;

    @Inject
    public PhotoPresenter(StoryContract.Model model, StoryContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Picking an album goes through resetLoad, which replaces the loader and queries again; a
     * reset goes through load, which keeps an existing loader with the same id.
     */
    private final AlbumController.OnDirectorySelectListener directorySelectListener = new AlbumController.OnDirectorySelectListener() {
        @Override
        public void onSelect(Album album) {
            MSLog.d("_story_ onSelect");
            resetLoad(album);
        }

        @Override
        public void onReset(Album album) {
            MSLog.d("_story_ onReset");
            load(album);
        }
    };

    public void initData() {
        // The tapped group is passed to the picker through a static field before it starts, under
        // request code 14114, the code onFragmentResult checks.
        addressAdapter.setOnItemClickListener((view, position, viewType) -> {
            FragmentPhotoSelect.mPhotoAddress = photoAddressList.get(position);
            mRootView.startForResult(new FragmentPhotoSelect(), 14114);
            CMobclickAgentUtils.onEvent(mRootView.getActivity(), "zj-chuangjian-xuanze");
        });
        mDataListView.setAdapter(addressAdapter);
        loaderManager = mRootView.getActivity().getLoaderManager();
    }

    private void initAlbum(AppCompatSpinner spinner) {
        mAlbumController = new AlbumController();
        mAlbumController.onCreate(mRootView.getActivity(), spinner, directorySelectListener);
        mAlbumController.loadAlbums();
    }

    /**
     * Returns the previous cursor for the caller to close, or null when the same cursor is passed
     * again, so a caller never closes the cursor it still holds; getColumnIndexOrThrow throws when
     * the new cursor has no "_id" column.
     */
    private Cursor swapCursor(Cursor cursor) {
        if (cursor == mCursor) {
            return null;
        }
        Cursor oldCursor = mCursor;
        mCursor = cursor;
        if (cursor != null) {
            mRowIDColumn = cursor.getColumnIndexOrThrow("_id");
        } else {
            mRowIDColumn = -1;
        }
        return oldCursor;
    }

    /**
     * Set by loadAllPhoto and only read to log elapsed time when the model result arrives.
     */
    private long start;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        MSLog.d("_story_ onCreateLoader:" + id);
        // No album in the bundle means no loader is created.
        Album album = args.getParcelable(ARGS_ALBUM);
        if (album == null) return null;
        return PhotoLoader.newInstance(mRootView.getActivity(), album);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        MSLog.d("_story_ onLoadFinished:" + data.getCount() + "," + data.isClosed());
        // Only the replaced cursor is closed; the newly delivered cursor stays open as mCursor.
        Cursor old = swapCursor(data);
        if (old != null) {
            old.close();
        }
        // The model converts the cursor into groups; when the list arrives it replaces the shown
        // groups and clears both loading indicators.
        mModel.fetchPhotoAddressList(data).subscribe(new HandleSubscriber<List<PhotoAddress>>() {
            @Override
            public void onNext(List<PhotoAddress> photoAddresses) {
                MSLog.d("_story_ load time:" + (System.currentTimeMillis() - start));
                photoAddressList.clear();
                photoAddressList.addAll(photoAddresses);
                mDataListView.onRefreshComplete();
                mDataListView.setShowTipTextLoading(false);
            }
        });
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        MSLog.d("_story_ onLoaderReset");
        Cursor old = swapCursor(null);
        if (old != null) {
            old.close();
        }
    }

    /**
     * initLoader reuses a running loader with this id, and its last data, instead of starting a
     * new query.
     */
    public void load(Album album) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_ALBUM, album);
        loaderManager.initLoader(getLoaderId(), bundle, this);
        mDataListView.showLoading();
    }

    public void loadAllPhoto() {
        // Builds a synthetic album carrying Album.ALBUM_ID_ALL and the localized "all pictures"
        // title.
        load(new Album(Album.ALBUM_ID_ALL, -1L, mRootView.getActivity().getString(R.string.general_all_pictures), 0L));
        start = System.currentTimeMillis();
    }

    /**
     * restartLoader discards any loader with this id and creates a fresh one, so a different album
     * takes effect.
     */
    public void resetLoad(Album album) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_ALBUM, album);
        loaderManager.restartLoader(getLoaderId(), bundle, this);
        mDataListView.showLoading();
    }

    /**
     * Size of the combined selection kept in mTotalPhotoAddress.
     */
    public int getSelectPhoto() {
        return mTotalPhotoAddress.getSelectedPhoto().size();
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only results for request 14114 with a non-null "selectedPhoto" list are applied.
        if (resultCode == ISupportFragment.RESULT_OK) {
            if (requestCode == 14114 && data != null) {
                String addressName = data.getString("addressName");
                // A missing "addressName" gives null, which sends updateSelectedPhoto into its
                // whole-selection branch.
                ArrayList<Photo> photoArrayList = (ArrayList<Photo>) data.getSerializable("selectedPhoto");
                if (photoArrayList != null) {
                    updateSelectedPhoto(addressName, photoArrayList);
                }
            }
        }
    }

    /**
     * With a name, only groups whose name matches it case-insensitively take the list, and the
     * combined selection is rebuilt by joining every group's selection in list order. With an
     * empty name, the list is the whole selection: every group is cleared, then each photo goes to
     * the first group whose photo list contains it. Example: for a selection [p1, p2] where only
     * group A holds p1, A ends with [p1], and p2 appears only in the combined list.
     */
    public void updateSelectedPhoto(String addressName, ArrayList<Photo> photoArrayList) {
        if (!TextUtils.isEmpty(addressName)) {
            mTotalPhotoAddress.getSelectedPhoto().clear();
            for (PhotoAddress photoAddress : photoAddressList) {
                if (photoAddress.getName().equalsIgnoreCase(addressName)) {
                    photoAddress.setSelectedPhoto(photoArrayList);
                }
                mTotalPhotoAddress.getSelectedPhoto().addAll(photoAddress.getSelectedPhoto());
            }
        } else {
            for (PhotoAddress photoAddress : photoAddressList) {
                photoAddress.getSelectedPhoto().clear();
            }
            PhotoAddress currentPhotoAddress;
            for (Photo destPhoto : photoArrayList) {
                currentPhotoAddress = null;
                // The index is found by equality in the aggregate photo list and is reused below
                // to move data in both directions.
                int index = mTotalPhotoAddress.getPhotoList().indexOf(destPhoto);
                // A photo without a city takes its data from the matching aggregate photo before
                // being assigned to a group.
                if (destPhoto.getCity() == null && index >= 0) destPhoto.copy(mTotalPhotoAddress.getPhotoList().get(index));
                for (PhotoAddress photoAddress : photoAddressList) {
                    if (photoAddress.getPhotoList().indexOf(destPhoto) >= 0) {
                        currentPhotoAddress = photoAddress;
                        break;
                    }
                }
                if (null != currentPhotoAddress) {
                    currentPhotoAddress.getSelectedPhoto().add(destPhoto);
                }

                // Writes the photo's address data back into the aggregate copy, so later lookups
                // in the aggregate see it.
                if (index >= 0) mTotalPhotoAddress.getPhotoList().get(index).copyAddress(destPhoto);
            }
            // When the caller passed the combined list itself, clearing it first would empty the
            // source before addAll.
            if (photoArrayList != mTotalPhotoAddress.getSelectedPhoto()) {
                mTotalPhotoAddress.getSelectedPhoto().clear();
                mTotalPhotoAddress.getSelectedPhoto().addAll(photoArrayList);
            }
        }
        mDataListView.onRefreshComplete();
    }

    public void editPhotos() {
        // The root view must be a BaseFragment, or the cast throws.
        FragmentPhotoEdit.start(((BaseFragment) mRootView), mTotalPhotoAddress.getSelectedPhoto());
    }

    public void selectFromAllPhotos() {
        // Points the picker's static field at the aggregate group and uses the same request code
        // as a group click.
        synchronized (mTotalPhotoAddress) {
            FragmentPhotoSelect.mPhotoAddress = mTotalPhotoAddress;
            mRootView.startForResult(new FragmentPhotoSelect(), 14114);
        }
    }

    @Override
    public void onDestroy() {
        MSLog.d("onDestroy");
        // Each reference is checked because initData or initAlbum may never have run.
        if (null != loaderManager) loaderManager.destroyLoader(getLoaderId());
        if (null != mAlbumController) mAlbumController.onDestroy();
        super.onDestroy();
    }

    /**
     * One id shared by initLoader, restartLoader and destroyLoader; a subclass can override it to
     * use a different id in the activity's loader manager.
     */
    protected int getLoaderId() {
        return 1;
    }
}
