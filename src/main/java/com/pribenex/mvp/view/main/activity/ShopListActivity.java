/*
 * Opens a shop list screen for one goods entity. start packs the entity, its image list, the room
 * id and the goods id into the intent. initData reads them back under the same keys and passes
 * them to a new FragmentShopList shown via setFragment.
 */
package com.pribenex.mvp.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.fragment.FragmentShopList;

import java.util.ArrayList;

public class ShopListActivity extends BaseActivity {
    private FragmentShopList mFragmentShopList;
    private GoodstEntity liveShopListEntity;
    private ArrayList<GoodstEntity.ItemImagesBean> itemImagesBean;
    private String live_room_id;
    private String goods_id;

    public static void start(final Context context, final GoodstEntity liveShopListEntity, final ArrayList<GoodstEntity.ItemImagesBean> itemImagesBean, String live_room_id, String goods_id) {
        Intent intent = new Intent(context, ShopListActivity.class);
        // GoodstEntity is stored with putExtra but read back with getParcelable, so it must be
        // Parcelable for the lookup to return it.
        intent.putExtra("liveShopListEntity", liveShopListEntity);
        intent.putParcelableArrayListExtra("itemImagesBean", itemImagesBean);
        intent.putExtra("live_room_id", live_room_id);
        intent.putExtra("goods_id", goods_id);
        context.startActivity(intent);
    }

    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.activity_shop_list;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        // If the intent carries no extras, getExtras returns null and the resulting exception is
        // caught, leaving the screen without the fragment.
        try {
            Bundle bundle = getIntent().getExtras();
            liveShopListEntity = bundle.getParcelable("liveShopListEntity");
            itemImagesBean = bundle.getParcelableArrayList("itemImagesBean");
            live_room_id = bundle.getString("live_room_id");
            goods_id = bundle.getString("goods_id");
            mFragmentShopList = FragmentShopList.newInstance(liveShopListEntity, itemImagesBean, live_room_id, goods_id);
            setFragment(mFragmentShopList);
        } catch (Exception e) {
        }
    }

}
