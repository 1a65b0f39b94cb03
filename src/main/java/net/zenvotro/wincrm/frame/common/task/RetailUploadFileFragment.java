/*
 * Lists locally stored photo records in pages of five, lets the user upload one at a time, and
 * removes each uploaded record from the list, the database and the disk. Loading starts in
 * onResourceDownloadSuccess through initData, which queries on a worker thread and builds the
 * adapter on the main thread. onLoadMore then appends further pages, using mPageCount as the row
 * offset. An upload goes from the adapter callback to fileUpload on a new thread, and its result
 * comes back through mUploadFileCallback on the main thread. The mUploading flag is shared by
 * these steps and blocks a second upload or a refresh until the first has reported back.
 */
package net.zenvotro.wincrm.frame.common.task;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.winframe.IFrame;
import net.zenvotro.component.libadapter.winframe.WinFrameHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.datamodle.M898Response;
import net.zenvotro.component.protocol.p14xx.model.M1401Request;
import net.zenvotro.component.resmgr.object.ResourceObjTitle;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.utils.UtilsBitmap;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.utils.UtilsStorage;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winlistview.IPullRefreshListViewListener;
import net.zenvotro.wingui.winlistview.WinRecyclerView;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;
import net.zenvotro.wingui.wintextview.WinTextView;

import org.json.JSONObject;

public class RetailUploadFileFragment extends WinResBaseFragment implements IPullRefreshListViewListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Row count for every database query; a page of exactly this many rows is what turns load-more
     * on.
     */
    private static final int PAGE_SIZE = 5;
    private static final int PAGE_NUMBER = 1;
    private WinRecyclerView mRecycleView;
    private WinTextView mEmptyInfoView;
    private WinPhotoInfoDbManager mWinPhotoInfoDbManager;
    /**
     * mPageNo starts here, resets in initData and counts up in onLoadMore, but query offsets are
     * taken from mPageCount instead.
     */
    private int mPageNo = PAGE_NUMBER;
    private DealerPhotoSearchListAdapter mAdapter;
    /**
     * Photo directory, resolved by removeRecordAndFile through UtilsStorage.photoFilePath and kept
     * here for later deletions.
     */
    private String mFilePath;

    /**
     * Number of rows loaded into the adapter, used as the offset of the next page query.
     */
    private int mPageCount;

    /**
     * True from the start of an upload until mUploadFileCallback runs; while it is set, further
     * upload taps and the refresh button are ignored.
     */
    private boolean mUploading;

    /**
     * Adapter-side hooks: uploadFile starts a background upload, and removeAll shows the
     * empty-state text once the list has been emptied.
     */
    private DealerPhotoSearchListAdapter.IUploadFileCallback mAdapterUploadCallback = new DealerPhotoSearchListAdapter.IUploadFileCallback() {
        @Override
        public void uploadFile(int position, WinPhotoInfoEntity data) {
            if (mUploading == false) {
                showProgressDialog();
                mUploading = true;
                // Observable.empty with subscribeOn a new thread completes at once on that thread,
                // so doOnComplete runs fileUpload off the main thread.
                Observable.empty().subscribeOn(Schedulers.newThread())
                        .doOnComplete(new Action() {
                            @Override
                            public void run() {
                                fileUpload(data, mUploadFileCallback, position);
                            }
                        }).subscribe();
            }
        }

        @Override
        public void removeAll() {
            mEmptyInfoView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Result channel from fileUpload: status true means the server accepted the photo and its
     * record and file were removed; position is the adapter row to drop.
     */
    interface IUploadFileCallback {
        public void uploadFile(boolean status, WinPhotoInfoEntity data, int position);
    }

    IUploadFileCallback mUploadFileCallback = new IUploadFileCallback() {
        @Override
        public void uploadFile(final boolean status, WinPhotoInfoEntity data, final int position) {
            // Completion is delivered on the main thread because the body touches the adapter,
            // toasts and the progress dialog.
            Observable.empty().subscribeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() {
                            if (status) {
                                mAdapter.remove(position);
                                // Matches the row just removed, which is also gone from the table,
                                // so the next offset does not skip a record: with 5 loaded and one
                                // uploaded, the next query starts at 4, where the sixth record now
                                // sits.
                                mPageCount--;
                                WinToast.show(mActivity, R.string.upload_img_success);
                            } else {
                                WinToast.show(mActivity, R.string.order_sendover_uploadphoto_fail);
                            }
                            hideProgressDialog();
                            // Cleared last, after the dialog is hidden, on both success and
                            // failure, so the next upload or refresh can start.
                            mUploading = false;
                        }
                    }).subscribe();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.crm_frgt_cmmn_upload_file);

        mRecycleView = (WinRecyclerView) findViewById(R.id.recycler_view);
        mRecycleView.setPullRefreshListViewListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Pull-to-refresh and load-more start disabled; setAdapter turns load-more on only after a
        // full first page.
        mRecycleView.setPullRefreshEnable(false);
        mRecycleView.setLoadingMoreEnable(false);
        // A 5dp gap between rows; see SpacesItemDecoration.
        mRecycleView.addItemDecoration(new SpacesItemDecoration(UtilsScreen.dp2px(mActivity, 5)));

        mEmptyInfoView = (WinTextView) findViewById(R.id.tv_emptyinfo);
        // mUserInfo supplies the user id for each upload request built in fileUpload.
        if (mUserMgr != null){
            mUserInfo = mUserMgr.getUserInfo();
        }
        mWinPhotoInfoDbManager = new WinPhotoInfoDbManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
    }

    @Override
    protected void onResourceDownloadSuccess() {
        super.onResourceDownloadSuccess();
        // The list loads only once resources are ready, not in onCreateView.
        initData();
        final IFrame frame = WinFrameHelper.getFrameImpl();
        if (frame != null) {
            frame.taskReset();
            // When the take-photo upload switch is off, an OrderPhotoUploadTask is started after
            // the frame's tasks are reset.
            boolean switcher = UtilsSharedPreferencesCommonSetting.getTakePhotoUploadSwither();
            if (switcher == false) {
                final OrderPhotoUploadTask task = new OrderPhotoUploadTask();
                task.start(false);
            }
        }
    }

    private void initData() {
        showProgressDialog();
        // Each reload restarts from the first page, and the query itself always uses offset 0.
        mPageNo = PAGE_NUMBER;
        // observeOn a new thread makes doOnComplete, and so the database query, run off the main
        // thread; the nested Observable moves the result back to the main thread for the adapter.
        Observable.empty().observeOn(Schedulers.newThread()).doOnComplete(new Action() {
            @Override
            public void run() {
                WinLog.t();
                String startTime = UtilsDate.getyyyyMMddHHmmss_f2(System.currentTimeMillis());
                final List<WinPhotoInfoEntity> sPhotoList = mWinPhotoInfoDbManager.queryAndPagePhoto(0, PAGE_SIZE);
                WinLog.t();
                String endTime = UtilsDate.getyyyyMMddHHmmss_f2(System.currentTimeMillis());
                // Records the query's start and end time together as one stat event.
                addClickEvent(mActivity, "page_query_upload_file", mTreeCode, "", startTime + " " + endTime);
                hideProgressDialog();

                Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                    @Override
                    public void run() {
                        setAdapter(sPhotoList);
                    }
                }).subscribe();
            }
        }).subscribe();
    }

    @Override
    public void onInitTitleBar(ResourceObjTitle resObj) {
        super.onInitTitleBar(resObj);
        mTitleBarView.setRightBtnVisiable(View.VISIBLE);
        mTitleBarView.setRightBtnTitle(getString(R.string.chat_refresh));
        mTitleBarView.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh is ignored during an upload, since it would replace the adapter whose
                // row the pending callback will remove.
                if (mUploading == false) {
                    addClickEvent(mActivity, "click_query_upload_refresh", mTreeCode, "", "");
                    initData();
                }
            }
        });
        mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviEngine.doJumpBack(mActivity);
            }
        });
    }

    private void setAdapter(List<WinPhotoInfoEntity> data) {
        // mPageCount is overwritten only for a non-empty page.
        if (!UtilsCollections.isEmpty(data)) {
            mPageCount = data.size();
        }
        // A new adapter replaces the old one on every load, so a refresh discards appended pages.
        mAdapter = new DealerPhotoSearchListAdapter(data, mAdapterUploadCallback);
        mAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mAdapter);
        if (UtilsCollections.isEmpty(data)) {
            mEmptyInfoView.setVisibility(View.VISIBLE);
        } else {
            // Exactly PAGE_SIZE rows means more may follow: 5 rows turn load-more on, 3 rows leave
            // it as it was.
            if (data.size() == PAGE_SIZE){
                mRecycleView.setLoadingMoreEnable(true);
            }
        }
        WinLog.t();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Loads the next PAGE_SIZE rows after the mPageCount already shown: with a full first page the
     * query is (5, 5), then (10, 5).
     */
    @Override
    public void onLoadMore() {
        // Load-more does nothing until the first page has built an adapter.
        if (mAdapter != null) {
            mPageNo++;
            Observable.empty().observeOn(Schedulers.newThread()).doOnComplete(new Action() {
                @Override
                public void run() {
                    // Runs on a worker thread, with mPageCount, the rows already shown, as the
                    // offset.
                    final List<WinPhotoInfoEntity> sList = mWinPhotoInfoDbManager.queryAndPagePhoto(mPageCount, PAGE_SIZE);
                    // A null result counts as zero rows.
                    mPageCount = mPageCount + (sList == null ? 0 : sList.size());
                    Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                        @Override
                        public void run() {
                            // The page is appended; a full page keeps load-more on, a short or
                            // empty page ends paging.
                            mAdapter.addDatas(sList);
                            mRecycleView.stopLoadMore();
                            if (!UtilsCollections.isEmpty(sList) && sList.size() == PAGE_SIZE) {
                                mRecycleView.setLoadingMoreEnable(true);
                            } else {
                                mRecycleView.setLoadingMoreEnable(false);
                            }
                        }
                    }).subscribe();
                }
            }).subscribe();
        }
    }

    @Override
    public void onItemClick(View view, int position, long id) {
    }

    /**
     * Adds mSpace below every item and above only the first, so the list top gets the same gap as
     * the space between items.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        public SpacesItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = mSpace;

            if (parent.getChildPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }
    }


    /**
     * Deletes the local file of an uploaded photo, named photoName plus .jpg in the photo
     * directory, and then its database row by photoName. The file step runs only when photoUri is
     * non-empty, and the row is deleted either way. If an exception is thrown first, it is logged
     * and reported as a stat event instead.
     */
    private void removeRecordAndFile(WinPhotoInfoEntity entity) {
        try {
            String photoName = entity.photoName;

            if (!TextUtils.isEmpty(entity.photoUri)) {
                mFilePath = UtilsStorage.photoFilePath(mFilePath);
                if (mFilePath != null) {
                    Uri photoPath = Uri.fromFile(new File(mFilePath, photoName + ".jpg"));
                    if (photoPath != null) {
                        String path = photoPath.getPath();
                        if (UtilsFile.isExist(path)) {
                            UtilsFile.delFile(path);
                            WinLog.t();
                        } else {
                            WinLog.t();
                        }
                    }
                }
            }
            WinPhotoInfoDbManager manager = new WinPhotoInfoDbManager();
            manager.deletePhoto(photoName);
        } catch (Exception ex) {
            WinLog.e(ex);
            WinStatHelper.getInstance().addClickEvent("DEALER_UPLOAD_TASK_DELETE_ERROR", "", "", WinBase.getApplicationContext().getString(R.string.dealer_upload_task_do_error));
        }

    }

    /**
     * Runs on the worker thread started by the adapter callback. The stored photo string is
     * decoded to a bitmap and turned into bytes. The bytes are packed with the record's order,
     * time, location and position into an M1401Request for GeneralImgManager. A null entity, a
     * bitmap that does not decode, an exception while building, or onFail each report false with
     * the same position. Success is reported only from the JSONObject onSucc, after the record and
     * file are removed.
     */
    private void fileUpload(final WinPhotoInfoEntity winEntity, final IUploadFileCallback callback, final int position) {
        if (winEntity != null) {
            Bitmap bitmap = null;
            M1401Request request = null;
            try {
                bitmap = UtilsBitmap.stringToBitmap(winEntity.photo);
                if (bitmap == null) {
                    WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(), "DEALER_DB_GET_BITMAP_WRONG", "", "", WinBase.getApplicationContext().getString(R.string.dealer_db_get_bitmap_wrong));
                    callback.uploadFile(false, winEntity, position);
                    return;
                }

                // to byte
                byte[] fileBytes = UtilsBitmap.getByteFromBitmap(bitmap);

                request = new M1401Request();
                request.setFileByte(fileBytes);
                request.setUserId(mUserInfo.getId());
                request.setOrderId(winEntity.orderId);
                request.setFilename(winEntity.photoName + ".jpg");
                request.setPhotoTime(winEntity.photoTime);
                request.setLatitude(winEntity.latitude);
                request.setLongitude(winEntity.longitude);
                request.setPhotoPositon(winEntity.photoPosition);
            } catch (Exception ex) {
                callback.uploadFile(false, winEntity, position);
                return;
            }

            GeneralImgManager imgMng = new GeneralImgManager(WinBase.getApplicationContext(), new GeneralImgManager.IGeneralImgCallback() {
                @Override
                public void onFail(int errorCode, String msg) {
                    WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(), "DEALER_SENDOVER_UPLOADPHOTO_FAIL", "", "", WinBase.getApplicationContext().getString(R.string.dealer_sendover_uploadphoto_fail));
                    callback.uploadFile(false, winEntity, position);
                }

                // Only the JSONObject overload below reports to the callback; this one and the
                // next do nothing.
                @Override
                public void onSucc(List<M898Response> result) {

                }

                @Override
                public void onSucc(M898Response result) {

                }

                @Override
                public void onSucc(JSONObject result) {
                    // delete the stored record and its local file
                    if (winEntity != null){
                        WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(), "DEALER_SENDOVER_UPLOADPHOTO_SUC", "", "", WinBase.getApplicationContext().getString(R.string.dealer_sendover_uploadphoto_suc) + winEntity.photoName);
                        // The record is removed before the callback, so the table no longer holds
                        // it when mPageCount is lowered.
                        removeRecordAndFile(winEntity);
                    }
                    callback.uploadFile(true, winEntity, position);
                }
            });
            // request is always set here, because each failure while building it returns earlier.
            if (request != null) {
                imgMng.uploadImg(request);
            }
        } else {
            WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(), "DEALER_WINENTITY_IS_NULL", "", "", WinBase.getApplicationContext().getString(R.string.dealer_winentity_is_null));
            callback.uploadFile(false, winEntity, position);
        }
    }
}
