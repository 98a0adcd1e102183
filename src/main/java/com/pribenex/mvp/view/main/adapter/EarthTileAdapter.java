/*
 * Builds a 3D scene for an EarthView from an empty basemap, a tiled elevation source and two web
 * tiled layers, then lets callers switch those two layers on and off with a bit mask. The
 * constructor creates both layers, gives them one request configuration and starts their loading.
 * It lets GoogleLayerBuilder fill the base layer list, wraps the basemap in the scene, applies
 * DEFAULT_CONFIG and hands the scene to the view. mConfig holds the last mask applied, and
 * setConfig compares against it so only layers whose bit changed are added or removed.
 */
package com.pribenex.mvp.view.main.adapter;

import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.layers.WebTiledLayer;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.ArcGISTiledElevationSource;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.LayerList;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.tiles.GoogleLayerBuilder;
import com.cyletec.earthui.tiles.TianDiTuMethodsClass;

import java.util.Map;

public class EarthTileAdapter {

    /**
     * Mask with only the 0x01 bit set, so the annotation layer is on and globalBaseLayer is off.
     */
    public static final int DEFAULT_CONFIG = 1;
    private ArcGISScene mScene;
    private LayerList mBaseLayers;
    private ArcGISTiledElevationSource mElevationSource;
    /**
     * Last mask passed to setConfig; it is 0 until the constructor's call, so that first call adds
     * every layer whose bit is set.
     */
    private int mConfig;
    private WebTiledLayer imageAnnotationLayer;
    private WebTiledLayer globalBaseLayer;

    public EarthTileAdapter(EarthView earthView) {

        Basemap basemap = new Basemap();

        mElevationSource = new ArcGISTiledElevationSource("https://tiles.example:6443/arcgis/rest/services/%E9%AB%98%E7%A8%8B11/ImageServer");

        /**
         * 天地图近地基本图影像注记
         */
        imageAnnotationLayer = TianDiTuMethodsClass.CreateTianDiTuTiledLayer(TianDiTuMethodsClass.LayerType.TIANDITU_IMAGE_ANNOTATION_CHINESE_MERCATOR);

        /**
         * 天地图全球基本图
         */
        globalBaseLayer = TianDiTuMethodsClass.CreateTianDiTuTiledLayer(TianDiTuMethodsClass.LayerType.TIANDITU_THE_GLOBAL_STATE);

        // Both layers get this same configuration object, and the referer header is put into its
        // header map before either layer starts loading.
        RequestConfiguration requestConfiguration = new RequestConfiguration();
        Map<String, String> headers = requestConfiguration.getHeaders();
        headers.put("referer", "http://www.arcgis.com");
        imageAnnotationLayer.setRequestConfiguration(requestConfiguration);
        globalBaseLayer.setRequestConfiguration(requestConfiguration);
        imageAnnotationLayer.loadAsync();
        globalBaseLayer.loadAsync();

        // Kept so setConfig can add and remove the two tiled layers in this basemap's list after
        // the scene exists.
        mBaseLayers = basemap.getBaseLayers();

        /**
         * google卫星图
         */
        GoogleLayerBuilder.initTiledLayer(mBaseLayers);
        /**
         * 将基础图层建立地图模型
         */
        mScene = new ArcGISScene(basemap);
        mScene.getBaseSurface().getElevationSources().add(mElevationSource);

        // With mConfig still 0, mask 1 appends only imageAnnotationLayer, after whatever
        // initTiledLayer put into the list.
        setConfig(DEFAULT_CONFIG);
        /**
         * 添加到地图显示
         */
        earthView.scene(mScene);
    }

    /**
     * 切换图层
     *
     * @param config 0x01:天地图近地影像注记，0x10:天地图全球基本图
     */
    public void setConfig(int config) {

        // Example: with mConfig 0x01, config 0x11 masks to 0x11 and the call goes on; bit 0x10 is
        // new, so globalBaseLayer is added, while bit 0x01 was already on and the annotation layer
        // is left in place.
        if ((config & 0b00010001) == mConfig) return;

        if ((config & 0b00010000) > 0) {
            if ((mConfig & 0b00010000) == 0)
                mBaseLayers.add(globalBaseLayer);
        } else {
            if ((mConfig & 0b00010000) > 0)
                mBaseLayers.remove(globalBaseLayer);
        }

        // Handled after 0x10, so turning both on in one call appends imageAnnotationLayer after
        // globalBaseLayer.
        if ((config & 0b00000001) > 0) {
            if ((mConfig & 0b00000001) == 0)
                mBaseLayers.add(imageAnnotationLayer);
        } else {
            if ((mConfig & 0b00000001) > 0)
                mBaseLayers.remove(imageAnnotationLayer);
        }

        mConfig = config;
    }

    public ArcGISScene getScene() {
        return mScene;
    }
}
