// Stands in for the scanner module's screen (net.zenvotro.winscanner, not in the tree): there is no camera here, so
// the code is typed in and handed back as the scanner hands back what it read ("SCAN_RESULT").
package net.zenvotro.winscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WinScannerActivity extends Activity {
    public static final int ID_CODE = 0x7f0f0001;
    public static final int ID_DONE = 0x7f0f0002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(this);
        tip.setText(getIntent().getStringExtra("scan.tip"));
        final EditText code = new EditText(this);
        code.setId(ID_CODE);
        Button done = new Button(this);
        done.setId(ID_DONE);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code.getText().toString()));
                finish();
            }
        });
        root.addView(tip);
        root.addView(code);
        root.addView(done);
        setContentView(root);
    }
}
