package net.zenvotro.component.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.zenvotro.component.R;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * Shows the pictures it is handed, one under the other: a single path or URL in "filePath"
 * (preview), or the URLs in "content_image_url" under the title "contenttitle" (showImage).
 */
public class ShowPictrueActivity extends WinStatBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.component_acvt_show_pictrue);

        String title = getIntent().getStringExtra("contenttitle");
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) findViewById(R.id.show_pictrue_title);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        String[] pictures = getIntent().getStringArrayExtra("content_image_url");
        String filePath = getIntent().getStringExtra("filePath");
        if (pictures == null) {
            pictures = TextUtils.isEmpty(filePath) ? new String[0] : new String[]{filePath};
        }
        LinearLayout list = (LinearLayout) findViewById(R.id.show_pictrue_list);
        for (String picture : pictures) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            list.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageManager.getInstance().displayImage(picture, image);
        }
    }
}
