/*
 * Fills a five-image layout from a list of Data399Item entries. creator looks up the five
 * ImageViews in the inflated view. startViewCreator then attaches list entries to those views by
 * position and passes each entry's url to the inherited viewParam with the banner display option.
 * creator must run first, because startViewCreator uses the fields it sets. The carousel, destroy
 * and broadcast hooks do nothing here.
 */
package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class HomeTypeV3 extends HomeTypeBase {
    private ImageView mPictureLIV;
    private ImageView mPictureCTopIV;
    private ImageView mPictureCBottomIV;

    private ImageView mPictureRTopIV;
    private ImageView mPictureRBottomIV;

    public HomeTypeV3(WinStatBaseActivity activity, String tc, String ptc, View view) {
        super(activity, tc, ptc, view);
    }

    @Override
    public void creator(View convertView) {
        // Each field is bound to its view by id, and it stays null if convertView has no view with
        // the matching id.
        mPictureLIV = (ImageView) convertView.findViewById(R.id.pictureLIV);
        mPictureCTopIV = (ImageView) convertView.findViewById(R.id.pictureCTopIV);
        mPictureCBottomIV = (ImageView) convertView.findViewById(R.id.pictureCBottomIV);

        mPictureRTopIV = (ImageView) convertView.findViewById(R.id.pictureRTopIV);
        mPictureRBottomIV = (ImageView) convertView.findViewById(R.id.pictureRBottomIV);
    }

    @Override
    public void startCarousel() {

    }

    @Override
    public void stopCarousel() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void startViewCreator(List<Data399Item> talentShowList) {
        // An empty list leaves all five views untouched. A list shorter than five fills only the
        // leading slots, and entries past index 4 fall to the default branch and are ignored.
        if (!UtilsCollections.isEmpty(talentShowList)) {
            for (int i = 0; i < talentShowList.size(); i++) {
                Data399Item nameFromUri = talentShowList.get(i);
                String url = nameFromUri.url;
                // Positions go left, centre top, right top, centre bottom, right bottom, so index
                // 2 fills the right column before index 3 fills the centre bottom.
                switch (i) {
                    case 0:
                        // Only this first slot passes 3, 1 to viewParam; the other four pass 3, 2.
                        mPictureLIV.setTag(nameFromUri);
                        viewParam(mPictureLIV, 3, 1, url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null);
                        break;
                    case 1:
                        mPictureCTopIV.setTag(nameFromUri);
                        viewParam(mPictureCTopIV, 3, 2, url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null);
                        break;
                    case 2:
                        mPictureRTopIV.setTag(nameFromUri);
                        viewParam(mPictureRTopIV, 3, 2, url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null);
                        break;
                    case 3:
                        mPictureCBottomIV.setTag(nameFromUri);
                        viewParam(mPictureCBottomIV, 3, 2, url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null);
                        break;
                    case 4:
                        mPictureRBottomIV.setTag(nameFromUri);
                        viewParam(mPictureRBottomIV, 3, 2, url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void broadcastReceiver(Intent intent) {

    }

}
