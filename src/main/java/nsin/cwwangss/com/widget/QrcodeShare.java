package nsin.cwwangss.com.widget;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;


import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity;

/**
 * 作用：友盟切换
 */
public class QrcodeShare {

	 private BaseActivity mactivity=null;

	 private String msharefilePath=null;

	 private String shareTargetUrl="";

	 private String shareDescribe="";

	 private String fadePkg;
	 private String fadeAppkey;

	public QrcodeShare(BaseActivity activity,String filepath, String shareUrl, String describe, String fadepkg, String fadeappkey){
		mactivity=activity;
		msharefilePath=filepath;
		shareTargetUrl=shareUrl;
		shareDescribe=describe;
		fadePkg=fadepkg;
		fadeAppkey=fadeappkey;
	}

	/**
	 * Only WEIXIN, WEIXIN_CIRCLE, QQ and QZONE are handled. Any other platform does nothing.
	 */
	public void shareToPlat(SHARE_MEDIA sharePlat){
		//从应用内分享至微信好友
		if (sharePlat == SHARE_MEDIA.WEIXIN) {
			// Sends the image file straight to a fixed activity of the WEIXIN package, not through
			// ShareAction. If that package is absent, startActivity throws and the exception is
			// only printed.
			Intent it = new Intent(Intent.ACTION_SEND);
			it.setType("image/jpg");
			it.putExtra(Intent.EXTRA_STREAM, getFileUri());
			// The flag is set so the target can be started from this activity's context as a new
			// task.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
				it.setComponent(comp);
				mactivity.startActivity(it);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//从应用内分享至微信朋友圈
		else if (sharePlat == SHARE_MEDIA.WEIXIN_CIRCLE) {
			Intent it = new Intent(Intent.ACTION_SEND);
			it.setType("image/jpg");
			// A description is attached only for the timeline target.
			it.putExtra("Kdescription", shareDescribe);
			it.putExtra(Intent.EXTRA_STREAM, getFileUri());
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
				it.setComponent(comp);
				mactivity.startActivity(it);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (sharePlat == SHARE_MEDIA.QQ){
			// QQ shares only the image file. shareTargetUrl and shareDescribe are not used here.
			new ShareAction(mactivity).setPlatform(sharePlat).withMedia(genUmengImage()).share();
		}
		else if (sharePlat == SHARE_MEDIA.QZONE){
			//用于图文分享的UMWeb对象
			UMWeb web = new UMWeb(shareTargetUrl);
			web.setTitle(shareDescribe);
			// The thumbnail is the launcher icon, not the shared file.
			UMImage image = new UMImage(mactivity, R.mipmap.ic_launcher);//资源文件
			web.setThumb(image);  //缩略图
			web.setDescription(shareDescribe);
			new ShareAction(mactivity).setPlatform(sharePlat).withMedia(web).share();
		}
	}

	 //获取文件的uri封装
	 private Uri getFileUri() {
		 Uri uri =null;
		try {
			// insertImage copies the file into the media store on every call, so each WEIXIN share
			// adds a gallery entry. When the file is missing or the store refuses it (insertImage
			// then gives null), the method returns null.
			uri = Uri.parse(MediaStore.Images.Media.insertImage(mactivity.getContentResolver(), msharefilePath, "", ""));
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return uri; }

	 //友盟生成image
	 private UMImage genUmengImage(){
		 return new UMImage(mactivity, msharefilePath);
	 }

}
