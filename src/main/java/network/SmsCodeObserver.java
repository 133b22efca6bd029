/*
 * Registers itself for changes under the SMS provider as soon as it is built. On each change it
 * reads the body of the newest inbox message and writes the first standalone run of 4 to 6 digits
 * into the code field. A message with no such run leaves the field unchanged.
 */
package network;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信, 收到短信后取最新一条收件箱短信中的验证码(4-6位数字)填入输入框.
 * 创建时即注册, 由页面在onDestroy中注销.
 */
public class SmsCodeObserver extends ContentObserver {

	private static final Uri SMS_URI = Uri.parse("content://sms/");

	private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");

	/**
	 * The lookarounds reject digits inside longer numbers: "12345678" yields no match, while "code
	 * 4821." yields 4821.
	 */
	private static final Pattern CODE_PATTERN = Pattern.compile("(?<![0-9])[0-9]{4,6}(?![0-9])");

	private Activity activity;

	private EditText codeEdit;

	public SmsCodeObserver(Handler handler, Activity activity, EditText codeEdit) {
		super(handler);
		this.activity = activity;
		this.codeEdit = codeEdit;
		// true makes descendant URIs such as the inbox report here as well. Registration happens
		// in the constructor, so each new instance adds one more registration.
		activity.getContentResolver().registerContentObserver(SMS_URI, true, this);
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = null;
		try {
			// Sorted newest first, so moveToFirst gives the latest message. Any SMS change
			// triggers this, so the same message can be read more than once.
			cursor = activity.getContentResolver().query(SMS_INBOX_URI, new String[] { "body" }, null, null,
					"date desc");
			if (cursor != null && cursor.moveToFirst()) {
				String body = cursor.getString(cursor.getColumnIndex("body"));
				// A null body is matched as an empty string and finds nothing.
				Matcher matcher = CODE_PATTERN.matcher(body == null ? "" : body);
				if (matcher.find()) {
					codeEdit.setText(matcher.group());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed even when the query or the matching throws.
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
