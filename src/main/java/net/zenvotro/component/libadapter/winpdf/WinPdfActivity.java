package net.zenvotro.component.libadapter.winpdf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import net.zenvotro.component.R;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Shows a PDF file's pages one under the other, drawn by Android's PdfRenderer at the screen's
 * width; the file's name is the title.
 */
public class WinPdfActivity extends Activity {
    static final String EXTRA_PATH = "pdf_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.component_acvt_show_pictrue);
        File file = new File(getIntent().getStringExtra(EXTRA_PATH));
        TextView title = (TextView) findViewById(R.id.show_pictrue_title);
        title.setText(file.getName());
        title.setVisibility(TextView.VISIBLE);
        LinearLayout list = (LinearLayout) findViewById(R.id.show_pictrue_list);
        int width = getResources().getDisplayMetrics().widthPixels;
        PdfRenderer renderer = null;
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView image = new ImageView(this);
                image.setImageBitmap(bitmap);
                list.addView(image);
            }
        } catch (IOException e) {
            WinLog.e(e);
            finish();
        } finally {
            if (renderer != null) {
                renderer.close();
            }
        }
    }
}
