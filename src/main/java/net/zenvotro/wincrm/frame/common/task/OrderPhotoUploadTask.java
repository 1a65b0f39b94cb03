/*
 * Uploads order photos stored in the local photo database, one task per photo, and deletes each
 * record and its image file once the server accepts it. start queries the records on a new thread,
 * deletes those with missing data, then queues an UploadOrderPhotoTask on the main thread for each
 * remaining entry. Each task turns the stored photo string into a bitmap, builds a 1401 request
 * and sends it through GeneralImgManager. Statistic events are logged at each step, and the photo
 * directory is cached in the static mFilePath shared by all tasks.
 */
package net.zenvotro.wincrm.frame.common.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.ListIterator;

import net.zenvotro.component.libadapter.winframe.WinSyncRunnable;
import net.zenvotro.component.protocol.datamodle.M898Response;
import net.zenvotro.component.protocol.p14xx.model.M1401Request;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.IWinUserManager;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.utils.UtilsBitmap;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.utils.UtilsLocation;
import net.zenvotro.winbase.utils.UtilsStorage;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;

import org.json.JSONObject;

/**
 * 
 * 订单拍照图片的客户端上传逻辑
 * 在应用或者其他生命周期，可以加入此逻辑
 * 即，找到数据库内的图片数据List，进行上传动作，上传成功，即删除对应的记录和本地图片文件
 * 1.此过程中日志，统计会更新
 * 
 *
 */
public class OrderPhotoUploadTask {
	
	private Context mContext;
	
	/**
	 * Filled and pruned by start on a worker thread, then read on the main thread; a later start
	 * call replaces it.
	 */
	private List<WinPhotoInfoEntity> mPhotoList;
	
	/**
	 * Static cache of the photo directory, passed through UtilsStorage.photoFilePath on every
	 * removal and shared across tasks and instances.
	 */
	private static String mFilePath;
	
	public OrderPhotoUploadTask()
	{
		mContext = WinBase.getApplicationContext();
	}
	/**
	 * 开始查询数据库内的图片数据并上传
	 * @param queryAll 是否全部查询
	 */
	public void start(final boolean queryAll)
	{
		// Observable.empty completes at once, so doOnComplete only serves to run this block on a
		// new thread once subscribe is called.
		Observable.empty().observeOn(Schedulers.newThread()).doOnComplete(new Action() {
			
			@Override
			public void run() throws Exception {
				
				mPhotoList =  new WinPhotoInfoDbManager().queryAllPhoto(queryAll);
				WinLog.t();
				
				if (!UtilsCollections.isEmpty(mPhotoList)) {
					// More than 30 pending photos only raises a statistic event; all of them are
					// still processed.
					if (mPhotoList.size() > 30) {
						WinStatHelper.getInstance().addClickEvent(mContext, "DEALER_LOCAL_PHOTO_IS_MORE", "", "", mContext.getString(R.string.dealer_local_photo_is_more));
					}
					ListIterator<WinPhotoInfoEntity> it = mPhotoList.listIterator();
					while (it.hasNext()) {
						WinPhotoInfoEntity winPhotoInfoEntity = it.next();
						StringBuffer sb = new StringBuffer();
						// Each failed check appends its code to sb; code 1 is added when
						// isLocationedUnLoadConfig returns false. A record with no order id and no
						// photo time reports "23" before the message text.
						boolean locationedRet = !UtilsLocation.isLocationedUnLoadConfig(winPhotoInfoEntity.latitude, winPhotoInfoEntity.longitude);
						if (locationedRet) {
							sb.append(1);
						}
						boolean orderIdRet = TextUtils.isEmpty(winPhotoInfoEntity.orderId);
						if (orderIdRet) {
							sb.append(2);
						}
						boolean photoTimeRet = TextUtils.isEmpty(winPhotoInfoEntity.photoTime);
						if (photoTimeRet) {
							sb.append(3);
						}
						// A record failing any check is deleted from the database and disk, then
						// dropped from the list through the iterator so the loop can continue.
						if (locationedRet || orderIdRet || photoTimeRet) {
							WinStatHelper.getInstance().addClickEvent(mContext, "DEALER_UPLOAD_PHOTO_INFO_IS_NULL", "", "", sb.toString() + mContext.getString(R.string.dealer_upload_photo_info_is_null));
							removeRecordAndFile(winPhotoInfoEntity, true);
							it.remove();
							WinLog.t();
						}
					}

					// A new iterator over the pruned list. It is consumed on the main thread after
					// this block returns, so mPhotoList must not change in between.
					final ListIterator<WinPhotoInfoEntity> finallyIt = mPhotoList.listIterator();

					Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {

						@Override
						public void run() throws Exception {
							while (finallyIt.hasNext()) {
								WinPhotoInfoEntity winPhotoInfoEntity = finallyIt.next();
								if (winPhotoInfoEntity != null) {
									WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(), "DEALER_UPLOAD_TASK_ADD", "", "", WinBase.getApplicationContext().getString(R.string.dealer_upload_task_add) + winPhotoInfoEntity.photoName);
									new UploadOrderPhotoTask(winPhotoInfoEntity).add();
									WinLog.t();
								}

							}
						}
					}).subscribe();
				}
			}
		}).subscribe();
	}
	
	/**
	 * Uploads one photo. Every path through run ends in notifyTaskFinished: decode failure,
	 * exceptions, a null request, and both the success and failure server callbacks.
	 */
	private static class UploadOrderPhotoTask extends WinSyncRunnable {
		private IWinUserInfo mUserInfo;

		private WinPhotoInfoEntity mWinEntity;
		
		private IWinUserManager mUserMgr;
		
		private Bitmap mPhotoBitmap;
		
		public UploadOrderPhotoTask(WinPhotoInfoEntity winEntity)
		{
			mWinEntity = winEntity;
		}
		
		@Override
		public void run() {
			WinLog.t();
			WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(), "DEALER_UPLOAD_TASK_RUN", "", "", WinBase.getApplicationContext().getString(R.string.dealer_upload_task_run));
			// The user manager is fetched once and kept for later runs, while the user info is
			// read again on each run.
			if (mUserMgr == null) {
				mUserMgr = WinUserManagerHelper.getUserManager(WinBase.getApplicationContext());
			}
			
			if (mUserMgr != null) {
				mUserInfo = mUserMgr.getUserInfo();
			}


			M1401Request m1401Request = null;
			if (mWinEntity != null) {
				try {
					// The stored photo is a string. If decoding yields null, the event is counted
					// and the task ends without deleting the record, which stays in the database.
					mPhotoBitmap = UtilsBitmap.stringToBitmap(mWinEntity.photo);
					if (mPhotoBitmap == null) {
						WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(), "DEALER_DB_GET_BITMAP_WRONG", "", "", WinBase.getApplicationContext().getString(R.string.dealer_db_get_bitmap_wrong));
						notifyTaskFinished();
						return;
					}
					byte[] fileBytes = UtilsBitmap.getByteFromBitmap(mPhotoBitmap);
					m1401Request = new M1401Request();
					m1401Request.setFileByte(fileBytes);
					m1401Request.setUserId(mUserInfo.getId());
					m1401Request.setOrderId(mWinEntity.orderId);
					// The upload file name is the photo name plus ".jpg", the same name
					// removeRecordAndFile uses for the local file.
					m1401Request.setFilename(mWinEntity.photoName + ".jpg");
					m1401Request.setPhotoTime(mWinEntity.photoTime);
					m1401Request.setLatitude(mWinEntity.latitude);
					m1401Request.setLongitude(mWinEntity.longitude);
					m1401Request.setPhotoPositon(mWinEntity.photoPosition);
				} catch (Exception e) {
					WinLog.e(e);
					notifyTaskFinished();
					return;
				}
			} else {
				// A null entity only logs an event; the request stays null and the task is
				// finished below.
				WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(), "DEALER_WINENTITY_IS_NULL", "", "", WinBase.getApplicationContext().getString(R.string.dealer_winentity_is_null));
			}

			
			GeneralImgManager imgMgr = new GeneralImgManager(WinBase.getApplicationContext(), new GeneralImgManager.IGeneralImgCallback() {
				

				@Override
				public void onSucc(JSONObject result) {
					if (mWinEntity != null) {
						WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(), "DEALER_SENDOVER_UPLOADPHOTO_SUC", "", "", WinBase.getApplicationContext().getString(R.string.dealer_sendover_uploadphoto_suc) + mWinEntity.photoName);
						removeRecordAndFile(mWinEntity, true);
					}
					notifyTaskFinished();
					WinLog.t();
				}

				@Override
				public void onSucc(List<M898Response> itemList) {
				}
				
				@Override
				public void onSucc(M898Response m898Response) {
					
				}
				
				@Override
				public void onFail(int errorCode, String msg) {
					// On failure the record and file are kept, so a later start can pick the photo
					// up again.
					WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(), "DEALER_SENDOVER_UPLOADPHOTO_FAIL", "", "", WinBase.getApplicationContext().getString(R.string.dealer_sendover_uploadphoto_fail));
					notifyTaskFinished();
				}
			});
			if (m1401Request != null) {
				imgMgr.uploadImg(m1401Request);
			} else {
				notifyTaskFinished();
			}
			
		}
	}
	
	/**
	 * 更新完毕后，删除对应的数据库内容，和sd中图片文件(记录有，但是本地图片没了，也直接删数据库)
	 * @return true为本地图片文件存在，false为不存在或出错
	 */
	private static boolean removeRecordAndFile(WinPhotoInfoEntity winEntity, boolean removeDb)
	{
		boolean exist = false;
		try
		{
			final String photoName = winEntity.photoName;
			if (!TextUtils.isEmpty(winEntity.photoUri)) {
				mFilePath = UtilsStorage.photoFilePath(mFilePath);
				if(mFilePath != null)
				{
					Uri photoUri = Uri.fromFile(new File(mFilePath, photoName + ".jpg"));
					
					if(photoUri != null)
					{
						String filePath = photoUri.getPath();

						if (UtilsFile.isExist(filePath)) {
							if (removeDb) {
								UtilsFile.delFile(filePath);
							}
							exist = true;
						}
					}
				}
			}
			if (removeDb) {
				new WinPhotoInfoDbManager().deletePhoto(photoName);
			}
		}
		catch (Exception e)
		{
			WinLog.e(e);
			// Errors are logged and counted but not rethrown, so the caller gets the current value
			// of exist and the upload flow continues.
			WinStatHelper.getInstance().addClickEvent("DEALER_UPLOAD_TASK_DELETE_ERROR", "", "", WinBase.getApplicationContext().getString(R.string.dealer_upload_task_do_error));
		}
		return exist;
	}
	
	
}
