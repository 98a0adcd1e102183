/*
 * Declares the Retrofit endpoints for the earth view: fixed point lists, district search, columns,
 * filtered points and a random explore point, each returned as an RxJava Observable. The POST
 * endpoints take the nested request classes as their bodies. EarthPointRequest turns a four-number
 * bounds array into a four-corner polygon of LatLon values, which keep their coordinates as
 * Strings.
 */
package com.pribenex.mvp.model.api.service;

import com.pribenex.mvp.model.ColumnsGroupBean;
import com.pribenex.mvp.model.DistrictListBean;
import com.pribenex.mvp.model.EarthSearchDefaultBean;
import com.pribenex.mvp.model.entity.base.BaseList;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * des:earth页
 */
public interface EarthService {

    /*
    v5/content/earth/popular_science_base/point/get
     */
    @GET("v5/content/earth/popular_science_base/point/get")
    Observable<BaseList<ArticleItem>> kepuPoints();

    /*
    v5/content/earth/shop/point/get
     */
    @GET("v5/content/earth/shop/point/get")
    Observable<BaseList<ArticleItem>> chengduPoints();

    /*
   v5/content/search/district/get
    */
    @GET("v5/content/search/district/get")
    Observable<BaseResponse<List<DistrictListBean>>> searchCity(@Query("text") String text, @Query("is_foreign") boolean is_foreign);

    /*
   v5/content/search/district/main_page/get
   return EarthSearchDefaultBean
    */
    @GET("v5/content/search/district/main_page/get")
    Observable<BaseResponse<EarthSearchDefaultBean>> getEarthSearchDefaultList();

    /*
   v5/content/columns/list/get
    */
    @POST("v5/content/columns/list/get")
    Observable<BaseResponse<ColumnsGroupBean>> getColumns(@Body ColumnsRequest columnsRequest);
    /**
     * Carries only the district id for the columns POST.
     */
    class ColumnsRequest {
        int district_id;
        public ColumnsRequest(int district_id){
            this.district_id=district_id;
        }
    }

    /*
    v5/content/earth/point/filter/get
     */
    @POST("v5/content/earth/point/filter/get")
    Observable<BaseList<ArticleItem>> earthPoints(@Body EarthPointRequest earthPointRequest);

    /*
   v5/content/earth/random/point/get
    */
    @POST("v5/content/earth/random/point/get")
    Observable<BaseResponse<ArticleItem>> explorePoint(@Body ExploreRequest earthPointRequest);
    /**
     * The constructor takes lon before lat, in the same order as LatLon, although the fields are
     * declared lat first.
     */
    class ExploreRequest {
        int[] content_type;
        boolean first;
        String lat;
        String lon;
        public ExploreRequest(int[] content_type, boolean first,String lon,String lat){
            this.content_type=content_type;
            this.first=first;
            this.lat=lat;
            this.lon=lon;
        }
    }

    /**
     * Each of the two constructors fills only part of the fields. The first sets content_type and
     * leaves the five column arrays null. The second sets the column arrays and leaves
     * content_type null. Both build the polygon from ambitus.
     */
    class EarthPointRequest {
        int[] content_type;
        LatLon[] polygon;
        int page;
        int page_size;
        int[] live_column;
        int[] satellite_tv_column;
        int[] video_column;
        int[] footprint_column;
        int[] discover_column;
        public EarthPointRequest(int[] content_type, int page, int page_size, double[] ambitus){
            this.content_type=content_type;
            this.page=page;
            this.page_size=page_size;
            this.polygon=fixAmbitus(ambitus);
        }
        public EarthPointRequest(int page, int page_size,double[] ambitus, int[] live_column,
                                 int[] satellite_tv_column, int[] video_column, int[] footprint_column, int[] discover_column){
            this.page=page;
            this.page_size=page_size;
            this.polygon=fixAmbitus(ambitus);
            this.live_column=live_column;
            this.satellite_tv_column=satellite_tv_column;
            this.video_column=video_column;
            this.footprint_column=footprint_column;
            this.discover_column=discover_column;
        }

        /**
         * Using LatLon's parameter order, indices 0 and 2 become longitudes and 1 and 3 become
         * latitudes. The corners come out as (0,3), (2,3), (2,1), (0,1). For example,
         * {100,20,110,30} gives (100,30), (110,30), (110,20), (100,20). A null ambitus gives a
         * null polygon, and an array shorter than four throws ArrayIndexOutOfBoundsException.
         */
        private LatLon[] fixAmbitus(double[] ambitus){
            if (ambitus==null) return null;
            //坐标要组成闭合图形，这里由范围的四个顶点组成一个四边形
            LatLon latLon=new LatLon(ambitus[0],ambitus[3]);
            LatLon latLon2=new LatLon(ambitus[2],ambitus[3]);
            LatLon latLon3=new LatLon(ambitus[2],ambitus[1]);
            LatLon latLon4=new LatLon(ambitus[0],ambitus[1]);
            return new LatLon[]{latLon,latLon2,latLon3,latLon4};
        }
    }
    class LatLon{
        String lon;
        String lat;
        /**
         * The doubles become Strings through Double.toString in the concatenation. For example,
         * 100.0 becomes "100.0" and 0.00001 becomes "1.0E-5".
         */
        public LatLon(double lon,double lat){
            this.lon=lon+"";
            this.lat=lat+"";
        }
    }
}
