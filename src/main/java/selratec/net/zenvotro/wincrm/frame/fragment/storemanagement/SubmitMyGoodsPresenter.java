/*
 * Submits goods in two network steps. It first uploads the image bytes, then sends the uploaded
 * image list together with the text. mSubmissionStage records progress across calls, so a retry
 * resumes at the step that failed and taps made while a request runs are ignored. A successful
 * upload chains straight into submitCommondity, and a successful second step shows a toast and
 * calls the view's doJumpBack. Each step shows the progress dialog when it starts and hides it in
 * onDone.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinSubmisstionCommondityProtocol;
import net.zenvotro.component.protocol.selratec.WinSubmisstionUploadCommondityImgsProtocol;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import selratec.net.zenvotro.wincrm.R;

public class SubmitMyGoodsPresenter extends WRPBasePresenter implements SubmitMyGoodsContract.Presenter {

    private SubmitMyGoodsContract.View mView;
    private StoreManagementModel mModel;

    /**
     * In submissionMyGood only IDLE, PICTURE_F and INFO_F start work. Any other stage, such as
     * PICTURING during the upload or INFO_S after success, makes a submit tap do nothing.
     */
    private static final int IDLE = 0;
    private static final int PICTURING = 1;
    private static final int PICTURE_S = 2;
    private static final int PICTURE_F = 3;
    private static final int INFOING = 4;
    private static final int INFO_S = 5;
    private static final int INFO_F = 6;

    private int mSubmissionStage = IDLE;

    /**
     * Image list returned by the upload. It is reused when retrying after INFO_F, so a retry does
     * not upload images again.
     */
    private List<WinSubmisstionUploadCommondityImgsProtocol.CommondityImgPojo> mUploadedList;

    public SubmitMyGoodsPresenter(SubmitMyGoodsContract.View view) {
        super(view);
        mView = view;
        mModel = new StoreManagementModel();
    }

    @Override
    public void submissionMyGood(HashMap<String, byte[]> bimaps, String info) {
        // resume from the step that failed; other stages ignore the request
        switch (mSubmissionStage) {
            case IDLE:
                mSubmissionStage = PICTURING;
                uploadImage(bimaps, info);
                break;
            case PICTURE_F:
                mSubmissionStage = PICTURING;
                uploadImage(bimaps, info);
                break;
            // The stage goes back to PICTURE_S and only the second step runs, using the stored
            // mUploadedList. The bitmaps passed in on this call are not used; the new text is.
            case INFO_F:
                mSubmissionStage = PICTURE_S;
                submitCommondity(info);
                break;
            default:
                break;
        }
    }

    private void uploadImage(HashMap<String, byte[]> bimaps, final String info) {
        mView.showProgressDialog();
        mModel.uploadMyCommidityImgs(bimaps,
                getWRP(new IRBProtocolCallback<WinSubmisstionUploadCommondityImgsProtocol.CommondityImgsListPojo>() {
                    @Override
                    public void onSuccessful(RBResponseData<WinSubmisstionUploadCommondityImgsProtocol.CommondityImgsListPojo> result) {
                        // The list is stored before submitCommondity runs, because that method
                        // reads mUploadedList rather than taking it as an argument.
                        mUploadedList = result.getData().getDataList();
                        mSubmissionStage = PICTURE_S;
                        submitCommondity(info);
                    }

                    @Override
                    public void onFailure(RBResponseData result) {
                        mView.showToast(result.getMessage());
                        // PICTURE_F lets the next tap restart the upload with whatever bitmaps are
                        // passed then.
                        mSubmissionStage = PICTURE_F;
                    }

                    @Override
                    public void onDone() {
                        // In PICTURE_S the second request is running and owns the dialog
                        if (mSubmissionStage != PICTURE_S) {
                            mView.hideProgressDialog();
                        }
                        removeStrongReference(this);
                    }
                }));
    }

    private void submitCommondity(final String info) {
        // The dialog is shown again even when called from the upload's success path. The upload's
        // onDone leaves it open in PICTURE_S, so this request's onDone is the one that hides it.
        mView.showProgressDialog();
        mModel.submitMyCommondity(mUploadedList, info,
                getWRP(new IRBProtocolCallback<WinSubmisstionCommondityProtocol.SubmissionCommondityPojo>() {
                    @Override
                    public void onSuccessful(RBResponseData<WinSubmisstionCommondityProtocol.SubmissionCommondityPojo> result) {
                        // INFO_S is final: any later submissionMyGood call falls through to the
                        // default case and does nothing.
                        mSubmissionStage = INFO_S;
                        mView.showToast(WinBase.getApplication().getString(R.string.rb_prod_sumission_success));
                        mView.doJumpBack();
                    }

                    @Override
                    public void onFailure(RBResponseData result) {
                        // INFO_F makes the next tap retry only this step, keeping the images
                        // already uploaded.
                        mSubmissionStage = INFO_F;
                        mView.showToast(result.getMessage());
                    }

                    @Override
                    public void onDone() {
                        mView.hideProgressDialog();
                        removeStrongReference(this);
                    }
                }));
    }
}
