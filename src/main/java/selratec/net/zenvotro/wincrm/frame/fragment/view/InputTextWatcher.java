/*
 * Enables a login button only while the first field holds exactly 11 characters and the second
 * holds at least one, rechecking on each text change of the field it is attached to. A get-code
 * view, when one is given, is enabled by the same first-field test. In countdown mode it is
 * disabled on each change instead.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class InputTextWatcher implements TextWatcher {
	final  private static int PHONE_LENGTH=11;
	static private int PWD_LENGTH=1;
	private Button mLoginBtn;
	private EditText mEditTextOne = null;
	private EditText mEditTextTwo = null;
	private TextView mGetIdentifyCode;
	/**
	 * Set only in the constructors, so the mode is fixed for the watcher's lifetime.
	 */
	private boolean mCountDown;
	public InputTextWatcher(EditText editTextOne, EditText editTextTwo,
			TextView getIdentifyCode, Button loginBtn,boolean isCountDown) {
		mEditTextOne = editTextOne;
		mEditTextTwo = editTextTwo;
		mGetIdentifyCode = getIdentifyCode;
		mCountDown=isCountDown;
		mLoginBtn = loginBtn;
	}
	private String mLoginType;
	public InputTextWatcher(EditText editTextOne, EditText editTextTwo,
			TextView getIdentifyCode, Button loginBtn,String loginType,boolean isCountDown) {
		mEditTextOne = editTextOne;
		mEditTextTwo = editTextTwo;
		mGetIdentifyCode = getIdentifyCode;
		mLoginBtn = loginBtn;
		mCountDown=isCountDown;
		mLoginType=loginType;
	}


	/**
	 * This constructor leaves mGetIdentifyCode null, which is why each use of it is null-checked.
	 */
	public InputTextWatcher(EditText editTextOne, EditText editTextTwo,
							Button loginBtn, String loginType, boolean isCountDown) {
		mEditTextOne = editTextOne;
		mEditTextTwo = editTextTwo;
		mLoginBtn = loginBtn;
		mCountDown=isCountDown;
		mLoginType=loginType;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String mEditTextOneString = mEditTextOne.getText().toString();
		String mEditTextTwoString = mEditTextTwo.getText().toString();
		if(!mCountDown){
			if(mEditTextOneString.length() == PHONE_LENGTH){
				if(mGetIdentifyCode!=null){
					mGetIdentifyCode.setEnabled(true);// 使socde可以点击
				}
				if(mEditTextTwoString.length()>=PWD_LENGTH){
					mLoginBtn.setEnabled(true);
				} else {
					mLoginBtn.setEnabled(false);
				}
			} else {
				// 验证码
				if(mGetIdentifyCode!=null){
					mGetIdentifyCode.setEnabled(false);//使socde不可以点击
				}

			}
		}else if(mGetIdentifyCode!=null){
			mGetIdentifyCode.setEnabled(false);
		}
		// This check runs after the branch above and decides the final state of the login button
		// in both modes. An 11-character first field with an empty second field leaves the button
		// disabled, and typing one character enables it.
		if(mEditTextTwoString.length()>=PWD_LENGTH){
			if(mEditTextOneString.length() == PHONE_LENGTH){
				mLoginBtn.setEnabled(true);
			} else {
				mLoginBtn.setEnabled(false);
			}
		} else {
			mLoginBtn.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}



}
