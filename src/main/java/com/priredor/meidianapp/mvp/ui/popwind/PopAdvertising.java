/*
 * An advertising popup built on BasePopView that shows one ad image with a close control. The
 * close control always dismisses it. Tapping the image, when the ad is flagged as linked,
 * dismisses the popup and opens a web view built from the ad's fields. loadAdvertisingImg must be
 * called before the image can be tapped, because onClick reads the bean it stores.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.AdvertisementBean;
import com.priredor.meidianapp.mvp.bean.BannerBean;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.widget.ShapedImageView;

import java.util.ArrayList;

public class PopAdvertising extends BasePopView {



    ShapedImageView  advertising_img;
    AdvertisementBean advertisementBean;
    public PopAdvertising( Activity activity) {
        super( activity);
    }



    @Override
    protected View initPopView( LayoutInflater infalter) {
        // This runs inside the base constructor, so the inflated view and the image field are
        // ready before the PopupWindow is created.
        View popView = infalter.inflate(R.layout.pop_advertising,null);
        popView.findViewById(R.id.fl_close).setOnClickListener(this);
        advertising_img = popView.findViewById(R.id.advertising_img);
        advertising_img.setOnClickListener(this);
        return popView;
    }

    //加载广告图片
    public void loadAdvertisingImg(AdvertisementBean bean){
        advertisementBean = bean;
        ImageLoaderUtil.LoadHttpImageFix(activity,bean.getImageUrl(),advertising_img);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_close:
                dismiss();
                break;
            case R.id.advertising_img:

                // Only a flag value of 1 opens the link. Otherwise the tap does nothing and the
                // popup stays open.
                if (advertisementBean.getHasLinkUrl()==1){
                    dismiss();
                    // The ad's summary, material id, title and detail URL are copied into a banner
                    // object so the shared web-view jump can open it.
                    BannerBean bannerBean =new BannerBean(true,"",200, new ArrayList<>());
                    bannerBean.setSummary(advertisementBean.getSummary());
                    bannerBean.setMaterialId(advertisementBean.getMaterialId());
                    bannerBean.setBannerTitle(advertisementBean.getAdvertTitle());
                    bannerBean.setDetailFileUrl(advertisementBean.getDetailFileUrl());
                    JumpManager.jumnpToWebView(activity, bannerBean, 4);
                }

                break;
        }
    }
}
