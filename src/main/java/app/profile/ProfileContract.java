/*
 * Declares the profile screen's presenter actions and view callbacks: each of photo upload,
 * profile load and profile update has its own success and error callback.
 */
package app.profile;

import app.mvp.contract.MvpContract;

import com.lornevik.login.net.response.info.ProfileInfo;

public interface ProfileContract {
    interface ProfileView extends MvpContract.BaseView {
		/**
		 * Receives both the local path the upload started from and the remote path taken from the
		 * server's response.
		 */
		void showPhotoUpload(String localPath, String remotePath);
		void showPhotoUploadError(String message);
	
		void showProfile(ProfileInfo info);
		void showProfileError(String message);

		void showUpdatedProfile(ProfileInfo info);
		void showUpdateError(String message);
    }

    interface ProfilePresenter extends MvpContract.Presenter<ProfileView> {
		void uploadPhoto(String path);
		void loadProfile();
		void updateAvatar(ProfileInfo info);
		void updateProfile(ProfileInfo info);
    }
}
