/*
 * Drives the share flow of the message module. startShare opens SharePopWindow over the activity's
 * decor view and forwards the picked platform index to IShareDao.queryShareDatas. getShareContent
 * and getShareMiniContent send the QR-code and mini-program requests with a caller-supplied
 * callback. The two showShareContent variants then render the returned store name and QR image in
 * a dialog, which requires the context to be a WinDialogBaseActivity. The image loads
 * asynchronously, the dao's progress dialog is hidden when it fails, completes or is cancelled,
 * and sharing hands a PNG path under the image directory to MallManager.share for WeChat Moments.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import net.zenvotro.component.libadapter.winshare.WinShareSDKHelper;
import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.widget.WinImageView;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.libadapter.winimageloader.FailReason;
import net.zenvotro.winbase.libadapter.winimageloader.IImageLoadingListener;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.utils.UtilsBitmap;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.wincrm.frame.mall.manager.MallManager;
import net.zenvotro.wingui.winactivity.WinDialogBaseActivity;
import net.zenvotro.wingui.windialog.WinDialogParam;
import net.zenvotro.wingui.wintextview.WinTextView;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.IClickLisener;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.MiniParamMessage;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.ShareContentVo;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.protocol.WinShareMiniProtocol;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.protocol.WinShareProtocol;

public class SharePresenter {

    /**
     * Null until startShare runs. dismissWindow relies on this reference to close the popup.
     */
    private SharePopWindow mPopWindow;
    private IShareDao mDao;

    public SharePresenter(IShareDao dao) {
        mDao = dao;
    }

    /**
     * A new protocol instance is built for each call, so concurrent calls do not share state. The
     * result arrives only through the callback.
     */
    public void getShareContent(IRBProtocolCallback<ShareContentVo> callback) {
        WinShareProtocol msgBoxProtocol = new WinShareProtocol();
        msgBoxProtocol.setCallback(callback);
        msgBoxProtocol.sendRequest();
    }

    public void getShareMiniContent(IRBProtocolCallback<MiniParamMessage> callback) {
        WinShareMiniProtocol winShareMiniProtocol = new WinShareMiniProtocol();
        winShareMiniProtocol.setCallback(callback);
        winShareMiniProtocol.sendRequest();
    }

    /**
     * data and data.getData() must be non-null. If the store short name is empty, nothing is shown
     * and the progress dialog is not hidden here. When share is true, a share button is added that
     * composes a Moments image.
     */
    public void showShareContent(final Context context, RBResponseData<ShareContentVo> data, boolean share) {
        if (!TextUtils.isEmpty(data.getData().getStoreShortName())) {
            final String miniProgramCodeUrl = data.getData().getMiniProgramCodeUrl();
            final WinImageView bottomView = new WinImageView(context, null);
            bottomView.setImageResource(R.drawable.rb_btn_closedlg);

            // Dialog type 1 takes 90% of the width and height, can be closed by back or by an
            // outside touch, and has a close image as its bottom view.
            WinDialogParam wdp1 = new WinDialogParam(1)
                    .setLayoutResid(R.layout.rb_wgt_share_content_pic_constraint)
                    .setCancelableOnBack(true)
                    .setBottomView(bottomView)
                    .setCancelableonoutside(true)
                    .setWidthratio(0.9f)
                    .setHeighratio(0.9f);
            // The cast throws ClassCastException unless the context is a WinDialogBaseActivity.
            final Dialog dialog = ((WinDialogBaseActivity) context).createDialog(wdp1);

            final WinTextView tv = (WinTextView) dialog.findViewById(R.id.id_sharemystore_text);
            tv.setText(data.getData().getStoreShortName());

            final WinImageView iv = (WinImageView) dialog.findViewById(R.id.id_sharemystore_qrcode);

            WinImageView shareiv1 = null;
            if (share) {
                shareiv1 = (WinImageView) dialog.findViewById(R.id.dlg_share_btn);
                // The share button starts disabled and is enabled only in onLoadingComplete, so
                // the snapshot always includes the loaded QR code.
                shareiv1.setClickable(false);
                shareiv1.setVisibility(View.VISIBLE);
                final LinearLayout mainlayout = (LinearLayout) dialog.findViewById(R.id.win_dialog_main);
                shareiv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The background resource and a snapshot of the dialog's main layout are
                        // merged. If the merge yields null, nothing is written or shared, but the
                        // dialog is still dismissed.
                        Bitmap backBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.rb_bg_friendcycle);
                        Bitmap frontBitmap = getCacheBitmapFromView(mainlayout);
                        Bitmap bitmap = UtilsBitmap.mergeBitmap(backBitmap, frontBitmap);
                        if (bitmap != null) {
                            UtilsFile.writeShareBitmapToSdcard(bitmap, new File(UtilsDir.getImgPath(), "win_rb_share_img.png"));
                            String imagePath = UtilsDir.getImgPath() + "win_rb_share_img.png";
                            String pf = WinShareSDKHelper.getPlatform(context, context.getString(R.string.rb_share_wechatmoments_en));
                            MallManager.share(context, "", "", "", "", pf, imagePath);
                        }
                        dialog.dismiss();
                    }
                });


            }
            bottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

            // shareiv1 is reassigned above, so it cannot be captured by the anonymous listener.
            // This final copy is null when share is false.
            final WinImageView shareiv = shareiv1;

            // The dialog is already visible while the QR image loads, and the listener fills it in
            // afterwards.
            ImageManager.getInstance().loadImage(miniProgramCodeUrl, new IImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // On failure the share button stays disabled, so the dialog can only be
                    // closed.
                    mDao.hideProgressDialog();
                    WinToast.show(context, R.string.rb_share_dymic_img);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    iv.setImageBitmap(loadedImage);
                    mDao.hideProgressDialog();
                    if (shareiv != null) {
                        shareiv.setClickable(true);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    mDao.hideProgressDialog();
                }
            });
        }
    }

    /**
     * A variant without the short-name check. The dialog cannot be dismissed with back; only the
     * close view or the share button closes it. Sharing sends the image stored at
     * win_rb_share_img.png, which is written from the content view when the QR code loads.
     */
    public void showShareContent1(final Context context, RBResponseData<ShareContentVo> data) {
        // Dialog type 21 uses a height of 80% of the screen height from the application context.
        // For example, a 2000-pixel screen gives 1600.
        final String miniProgramCodeUrl = data.getData().getMiniProgramCodeUrl();
        WinDialogParam wdp = new WinDialogParam(21).setLayoutResid(R.layout.rb_wgt_share_content_pic).setCancelableOnBack(false)
                .setHeight((int) (UtilsScreen.getScreenHeight(WinBase.getApplicationContext()) * 0.8));
        final Dialog sDialog = ((WinDialogBaseActivity) context).createDialog(wdp);
        sDialog.findViewById(R.id.closeViewIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDialog.dismiss();
            }
        });

        final ImageView sMiniParamIV = (ImageView) sDialog.findViewById(R.id.qr_imageIV);

        TextView storeNameTV = (TextView) sDialog.findViewById(R.id.storeNameTV);
        // This variant shows the full store name, whereas showShareContent uses the short name.
        storeNameTV.setText(data.getData().getStoreName());

        final View sShareContentViewLL = sDialog.findViewById(R.id.shareContentViewLL);

        final View sShareWeChatMoment = sDialog.findViewById(R.id.shareIV);
        // Sharing dismisses the dialog first, then passes the fixed image path. The image at that
        // path comes from the snapshot written in onLoadingComplete.
        sShareWeChatMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDialog.dismiss();
                String imagePath = UtilsDir.getImgPath() + "win_rb_share_img.png";
                String pf = WinShareSDKHelper.getPlatform(context, context.getString(R.string.rb_share_wechatmoments_en));
                MallManager.share(context, "", "", "", "", pf, imagePath);
            }
        });

        sDialog.show();


        ImageManager.getInstance().loadImage(miniProgramCodeUrl, new IImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                mDao.hideProgressDialog();
                WinToast.show(context, R.string.rb_share_dymic_img);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                sMiniParamIV.setImageBitmap(loadedImage);
                mDao.hideProgressDialog();
                sShareWeChatMoment.setClickable(true);
                // The content view with the QR code is snapshotted and saved under the same file
                // name the share button reads. If no snapshot can be taken, nothing is written.
                Bitmap snapshot = getCacheBitmapFromView(sShareContentViewLL);
                if (snapshot != null) {
                    UtilsFile.writeShareBitmapToSdcard(snapshot, new File(UtilsDir.getImgPath(), "win_rb_share_img.png"));
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                mDao.hideProgressDialog();
            }
        });
    }

    /**
     * 获取镜像
     */
    private Bitmap getCacheBitmapFromView(View view) {
        // The drawing cache is built and then copied with createBitmap. The copy keeps the pixels
        // after the cache is disabled. The method returns null when no cache can be produced.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        final Bitmap sDrawingCache = view.getDrawingCache();
        Bitmap bitmap = null;
        if (sDrawingCache != null) {
            bitmap = Bitmap.createBitmap(sDrawingCache);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * The popup shows itself in its constructor. Each platform pick is passed straight to
     * mDao.queryShareDatas, and the popup stays open.
     */
    public void startShare(Activity activity) {
        mPopWindow = new SharePopWindow(activity, activity.getWindow().getDecorView(), new IClickLisener() {
            @Override
            public void click(int position) {
                mDao.queryShareDatas(position);
            }
        });
    }

    /**
     * Does nothing if startShare was never called. The reference is kept after dismissal, so a
     * repeated call dismisses the same popup again.
     */
    public void dismissWindow() {
        if (mPopWindow != null) {
            mPopWindow.dismissPop();
        }
    }
}
