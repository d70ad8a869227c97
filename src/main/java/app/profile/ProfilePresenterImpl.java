/*
 * Drives profile loading, editing and photo upload through ProfileApi. Each method creates a
 * NewResponseObserver whose handleData gets the payload type of the BaseNewResponse, passes it to
 * addDisposable and subscribes it. updateProfile and updateAvatar send the same request and differ
 * only in their feedback: the first reports to the view, the second shows toasts.
 */
package app.profile;

import app.login.presenter.NewResponseObserver;
import app.mvp.base.BasePresenter;
import app.util.ToastUtils;

import com.lornevik.login.net.response.info.PhotoInfo;
import com.lornevik.login.net.response.info.ProfileInfo;

public class ProfilePresenterImpl extends BasePresenter<ProfileContract.ProfileView> implements ProfileContract.ProfilePresenter {

	public final ProfileApi api = new ProfileApi();

	/**
	 * Sends name, image, birthday and gender from profileInfo in one request, and the profile in
	 * the response is passed to showUpdatedProfile.
	 */
	@Override
	public void updateProfile(ProfileInfo profileInfo) {
		NewResponseObserver<ProfileInfo> observer
			= new NewResponseObserver<ProfileInfo>() {
				@Override
				public void handleError(int error_code, String message) {
					if (getView() != null) {
						getView().showUpdateError(message);
					}
				}

				@Override
				public void handleData(ProfileInfo response) {
					if (getView() != null) {
						getView().showUpdatedProfile(response);
					}
				}

			};
		addDisposable(observer);
		api.updateProfile(profileInfo.name, profileInfo.image, profileInfo.birthday, profileInfo.gender).subscribe(observer);
	}

	/**
	 * Sends the same update as updateProfile but reports only through short toasts and never calls
	 * getView, so it gives feedback even with no view attached.
	 */
	@Override
	public void updateAvatar(ProfileInfo profileInfo) {
	    NewResponseObserver<ProfileInfo> observer
		= new NewResponseObserver<ProfileInfo>() {
			@Override
		    public void handleError(int error_code, String message) {
				ToastUtils.showShortToast("设置头像失败");
			}

			@Override
			public void handleData(ProfileInfo response) {
				ToastUtils.showShortToast("设置头像成功");
			}

		};
	    addDisposable(observer);
		api.updateProfile(profileInfo.name, profileInfo.image, profileInfo.birthday, profileInfo.gender).subscribe(observer);
	}
 
	@Override
	public void loadProfile() {
		NewResponseObserver<ProfileInfo> observer
			= new NewResponseObserver<ProfileInfo>() {
				@Override
			    public void handleError(int error_code, String message) {
					if (getView() != null) {
						getView().showProfileError(message);
					}
				}

				@Override
				public void handleData(ProfileInfo response) {
					if (getView() != null) {
						getView().showProfile(response);
					}
				}

			};
		addDisposable(observer);
		api.fetchProfile().subscribe(observer);
	}

	/**
	 * path is final so handleData can return it alongside response.url, giving the view both the
	 * local and the remote location.
	 */
	@Override
    public void uploadPhoto(final String path) {
        NewResponseObserver<PhotoInfo> observer=new NewResponseObserver<PhotoInfo>() {
            @Override
            public void handleError(int error_code, String message) {
                if (getView()!=null)getView().showPhotoUploadError(message);
            }

            @Override
            public void handleData(PhotoInfo response) {
                if (getView()!=null)getView().showPhotoUpload(path,response.url);
            }
        };
        addDisposable(observer);
        api.uploadPhoto(path).subscribe(observer);
    }

}
