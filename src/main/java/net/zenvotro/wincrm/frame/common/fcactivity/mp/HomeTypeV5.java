/*
 * Fills a four-image layout from a list of Data399Item entries. creator looks up a left image, two
 * top-right images and a bottom-right image. startViewCreator attaches entries to them by list
 * position, passing each url to the inherited viewParam with the banner option and no loading
 * listener. creator must run before startViewCreator. The carousel, destroy and broadcast hooks do
 * nothing.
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

public class HomeTypeV5 extends HomeTypeBase {
    private ImageView mPictureLIV;
    private ImageView mPictureRLTopIV;
    private ImageView mPictureRRTopIV;
    private ImageView mPictureRBottomIV;

    public HomeTypeV5(WinStatBaseActivity activity, String tc, String ptc, View view) {
        super(activity, tc, ptc, view);
    }

    @Override
    public void creator(View convertView) {
        mPictureLIV = (ImageView) convertView.findViewById(R.id.pictureLIV);

        mPictureRLTopIV = (ImageView) convertView.findViewById(R.id.pictureRLTopIV);
        mPictureRRTopIV = (ImageView) convertView.findViewById(R.id.pictureRRTopIV);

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
        // An empty list changes nothing, shorter lists fill only the leading slots, and entries
        // after index 3 hit the default branch and are dropped.
        if (!UtilsCollections.isEmpty(talentShowList)) {
            for (int i = 0; i < talentShowList.size(); i++) {
                Data399Item nameFromUri = talentShowList.get(i);
                String url = nameFromUri.url;
                // Positions go left, top-right left, top-right right, bottom-right. The left slot
                // passes 2, 1 to viewParam, the two top-right slots pass 2, 2, and the
                // bottom-right slot alone passes 1, 2.
                switch (i) {
                    case 0:
                        mPictureLIV.setTag(nameFromUri);
                        viewParam(mPictureLIV, 2, 1, url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null);
                        break;
                    case 1:
                        mPictureRLTopIV.setTag(nameFromUri);
                        viewParam(mPictureRLTopIV, 2, 2, url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null);
                        break;
                    case 2:
                        mPictureRRTopIV.setTag(nameFromUri);
                        viewParam(mPictureRRTopIV, 2, 2, url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null);
                        break;
                    case 3:
                        mPictureRBottomIV.setTag(nameFromUri);
                        viewParam(mPictureRBottomIV, 1, 2, url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null);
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
