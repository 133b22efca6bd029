// Stand-in for the afinal library (net.tsz.afinal.http.AjaxCallBack): the callback of a
// FinalHttp request, called on the main thread. Every method is a no-op unless overridden.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
