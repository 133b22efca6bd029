/*
 * Fills the store details screen on the handler's thread from the map that StoreDetailsLoadThread
 * posts as what 1. It stores the parsed StoreInfo and lists on the activity and builds the banner
 * image list, starting auto scroll when there are two or more images. It then sets the texts,
 * rating and badges, shows up to four major labels and wires the click listeners back to the
 * activity. Any other code, such as 404, skips all of that, and the loading dialog is dismissed
 * after every message.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.common.AppUtils;
import app.image.ImageLoaderHelper;
import app.model.Memo;
import app.model.ShareInfo;
import app.model.StoreInfo;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

class StoreDetailsMessageHandler extends Handler 
{
    final StoreDetailsActivity activity;

    StoreDetailsMessageHandler(StoreDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) 
    {
        switch (msg.what) 
        {
        // All activity fields used below are set only in this branch, so the listeners wired at
        // its end see a fully populated store.
        case 1:
            Map results = (Map) msg.obj;
            activity.store = (StoreInfo) results.get("pre_store");
            activity.items = (ArrayList<ShareInfo>) results.get("majors");
            activity.runs = (ArrayList<Memo>) results.get("runs");
            // Rebuilt on each what 1 from the three roll image fields, skipping empty strings; a
            // null value is not equal to "" and would still be added. It is filled before
            // setupImages is called.
            activity.imageUrls = new ArrayList<String>();
            if (!"".equals(activity.store.getServiceType())) 
            {
                activity.imageUrls.add(activity.store.getServiceType());
            }
            if (!"".equals(activity.store.getBankAccount())) 
            {
                activity.imageUrls.add(activity.store.getBankAccount());
            }
            if (!"".equals(activity.store.getRemark())) 
            {
                activity.imageUrls.add(activity.store.getRemark());
            }
            activity.setupImages();
            // One image gives size 1, so startAutoScroll is not called; two or three images start
            // it.
            if (activity.imageUrls.size() > 1) 
            {
                activity.startAutoScroll();
            }
            activity.storeNameView.setText(activity.store.getName());
            activity.shopScoreView.setText(activity.store.getTotalScore());
            activity.shopRatingView.setText(activity.store.getTotalScore());
            // total_score is shown twice as text and parsed for the rating bar; it must be a
            // numeric string or Float.valueOf throws NumberFormatException here.
            activity.ratingBar.setRating(Float.valueOf(activity.store.getTotalScore()));
            // Each assure flag shows its badge only when it is exactly "1"; any other value,
            // including empty or null, hides the badge.
            if ("1".equals(activity.store.getAssure1()))
            {
                activity.badgeImage1.setVisibility(View.VISIBLE);
            } else 
            {
                activity.badgeImage1.setVisibility(View.GONE);
            }
            if ("1".equals(activity.store.getAssure2()))
            {
                activity.badgeImage2.setVisibility(View.VISIBLE);
            } else 
            {
                activity.badgeImage2.setVisibility(View.GONE);
            }
            if ("1".equals(activity.store.getAssure3())) 
            {
                activity.badgeImage3.setVisibility(View.VISIBLE);
            } else 
            {
                activity.badgeImage3.setVisibility(View.GONE);
            }
            if ("1".equals(activity.store.getAssure4()))
            {
                activity.badgeImage4.setVisibility(View.VISIBLE);
            } else 
            {
                activity.badgeImage4.setVisibility(View.GONE);
            }
            if ("1".equals(activity.store.getAssure5())) 
            {
                activity.badgeImage5.setVisibility(View.VISIBLE);
            } else
            {
                activity.badgeImage5.setVisibility(View.GONE);
            }
            // For 上海市 the city is left out and province, area and address are joined; any other
            // province joins province, city, area and address.
            String address = "上海市".equals(activity.store.getProvince()) ? activity.store.getProvince() + activity.store.getArea()
                    + activity.store.getAddress()
                    : activity.store.getProvince() + activity.store.getCity() + activity.store.getArea()
                            + activity.store.getAddress();
            // pnum comes from return3, so a pnum of 12 reads "12人评价".
            activity.reviewCountView.setText(results.get("pnum") + "人评价");
            activity.addressView.setText(address);
            activity.mapButton.setOnClickListener(activity);
            activity.reviewButton.setOnClickListener(activity);
            // distance is divided by 1000.0 before AppUtils.toScaledDecimal and a km suffix is
            // added; for example, 2500 becomes 2.5 ahead of scaling.
            activity.distanceView.setText(AppUtils.toScaledDecimal(String.valueOf(activity.distance / 1000.0)) + "km");
            activity.staffView.setText(activity.store.getPerson() + "人");
            activity.areaView.setText(activity.store.getVast() + "m");
            activity.positionView.setText(activity.store.getStation() + "个");
            activity.timeView.setText(activity.store.getOfficeHours());
            activity.reviewScoreView.setText(activity.store.getMainFitting());
            activity.brandView.setText(activity.store.getDevice());
            activity.dataCell1.setText(activity.store.getCertificate());
            activity.dataCell2.setText(activity.store.getLicense());
            activity.dataCell3.setText(activity.store.getLogo());
            activity.dataCell4.setText(activity.store.getBanner());
            // main_image is appended to the site root to form the avatar URL passed to the image
            // loader.
            ImageLoaderHelper.displayImage("http://www.carshop.example" + activity.store.getMainImage(), activity.craftsmanAvatar);
            activity.craftsmanNameView.setText(activity.store.getMainSyn());
            // Only sizes 1 to 4 match a branch; with zero or more than four items, no branch runs
            // and the four panels keep the visibility they already had.
            if (activity.items.size() == 1) 
            {
                // getImageUrl holds the entry's name, as set by StoreDetailsLoadThread.
                activity.majorLabel1.setText((activity.items.get(0)).getImageUrl());
                activity.majorPanel1.setVisibility(View.VISIBLE);
                activity.majorPanel2.setVisibility(View.INVISIBLE);
                activity.majorPanel3.setVisibility(View.INVISIBLE);
                activity.majorPanel4.setVisibility(View.INVISIBLE);
            } else if (activity.items.size() == 2) 
            {
                activity.majorLabel1.setText((activity.items.get(0)).getImageUrl());
                activity.majorLabel2.setText((activity.items.get(1)).getImageUrl());
                activity.majorPanel1.setVisibility(View.VISIBLE);
                activity.majorPanel2.setVisibility(View.VISIBLE);
                activity.majorPanel3.setVisibility(View.INVISIBLE);
                activity.majorPanel4.setVisibility(View.INVISIBLE);
            } else if (activity.items.size() == 3) 
            {
                activity.majorLabel1.setText((activity.items.get(0)).getImageUrl());
                activity.majorLabel2.setText((activity.items.get(1)).getImageUrl());
                activity.majorLabel3.setText((activity.items.get(2)).getImageUrl());
                activity.majorPanel1.setVisibility(View.VISIBLE);
                activity.majorPanel2.setVisibility(View.VISIBLE);
                activity.majorPanel3.setVisibility(View.VISIBLE);
                activity.majorPanel4.setVisibility(View.INVISIBLE);
            } 
            else if (activity.items.size() == 4) 
            {
                activity.majorLabel1.setText((activity.items.get(0)).getImageUrl());
                activity.majorLabel2.setText((activity.items.get(1)).getImageUrl());
                activity.majorLabel3.setText((activity.items.get(2)).getImageUrl());
                activity.majorLabel4.setText((activity.items.get(3)).getImageUrl());
                activity.majorPanel1.setVisibility(View.VISIBLE);
                activity.majorPanel2.setVisibility(View.VISIBLE);
                activity.majorPanel3.setVisibility(View.VISIBLE);
                activity.majorPanel4.setVisibility(View.VISIBLE);
            }
            // Wired only after the data above is in place, so a click never reaches the activity
            // before a store has loaded.
            activity.callButton.setOnClickListener(activity);
            activity.serviceScopeContainer.setOnClickListener(activity);
            break;
        }
        // Outside the switch, so the dialog is dismissed for 404 and any other code as well as for
        // 1.
        LoadingDialogManager.getInstance().dismissLoading();
    }
}
