/*
 * Wraps each server endpoint in a static method that runs one fixed pipeline: a task given to
 * ThreadLoader.submit calls HttpLoader.request with a URL, the "GET" method string, a response
 * callback and a parameter callback. The parameter callback sets 10-second timeouts and a JSON
 * content type on the HttpURLConnection and builds the JSONObject from a Params class. The
 * response callback hands the raw reply to ThreadLoader.runOnUiThread, parses it with a matching
 * Response class and reports either a Bean or a failure to the caller's HttpCallback. No state is
 * shared between methods, so they can be called in any order; every method returns void and
 * results arrive only through the callback.
 */
package com.news.core.network;

import com.news.core.Config;
import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.http.HttpLoader.HttpCallback;
import com.news.core.framwork.http.HttpLoader.ParamsCallback;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.network.local.bean.EveryTaskLocalBean;
import com.news.core.network.local.bean.PullActiveLocalBean;
import com.news.core.network.requestsnew.ParamsActivityInfo;
import com.news.core.network.requestsnew.ParamsAdLookStatus;
import com.news.core.network.requestsnew.ParamsAdStatistics;
import com.news.core.network.requestsnew.ParamsAdSwitch;
import com.news.core.network.requestsnew.ParamsAppeal;
import com.news.core.network.requestsnew.ParamsApprentice;
import com.news.core.network.requestsnew.ParamsAwaken;
import com.news.core.network.requestsnew.ParamsAwakenApp;
import com.news.core.network.requestsnew.ParamsBankInfo;
import com.news.core.network.requestsnew.ParamsBindingPhone;
import com.news.core.network.requestsnew.ParamsBindingWX;
import com.news.core.network.requestsnew.ParamsCashConfig;
import com.news.core.network.requestsnew.ParamsCashDraw;
import com.news.core.network.requestsnew.ParamsCashRecords;
import com.news.core.network.requestsnew.ParamsCoolBank;
import com.news.core.network.requestsnew.ParamsEveryTaskStatistics;
import com.news.core.network.requestsnew.ParamsEveryTaskStatus;
import com.news.core.network.requestsnew.ParamsFloatFinish;
import com.news.core.network.requestsnew.ParamsGoldDetail;
import com.news.core.network.requestsnew.ParamsGoldWhole;
import com.news.core.network.requestsnew.ParamsGoldWholeApprentice;
import com.news.core.network.requestsnew.ParamsGuestLogin;
import com.news.core.network.requestsnew.ParamsInviteLvList;
import com.news.core.network.requestsnew.ParamsLookLock;
import com.news.core.network.requestsnew.ParamsNews;
import com.news.core.network.requestsnew.ParamsPhoneLogin;
import com.news.core.network.requestsnew.ParamsPopConfig;
import com.news.core.network.requestsnew.ParamsPullActive;
import com.news.core.network.requestsnew.ParamsPullActiveStatistics;
import com.news.core.network.requestsnew.ParamsRankAwaken;
import com.news.core.network.requestsnew.ParamsRanking;
import com.news.core.network.requestsnew.ParamsReadDetail;
import com.news.core.network.requestsnew.ParamsReadLv;
import com.news.core.network.requestsnew.ParamsReadLvList;
import com.news.core.network.requestsnew.ParamsReadNum;
import com.news.core.network.requestsnew.ParamsReadNumUpload;
import com.news.core.network.requestsnew.ParamsReadtatus;
import com.news.core.network.requestsnew.ParamsRestPwd;
import com.news.core.network.requestsnew.ParamsSerch;
import com.news.core.network.requestsnew.ParamsSign;
import com.news.core.network.requestsnew.ParamsStatistics;
import com.news.core.network.requestsnew.ParamsTask;
import com.news.core.network.requestsnew.ParamsTaskCheck;
import com.news.core.network.requestsnew.ParamsTaskStatus;
import com.news.core.network.requestsnew.ParamsUpdate;
import com.news.core.network.requestsnew.ParamsUploadErrLog;
import com.news.core.network.requestsnew.ParamsUserTips;
import com.news.core.network.requestsnew.ParamsValidateCode;
import com.news.core.network.requestsnew.ParamsWXLogin;
import com.news.core.network.requestsnew.ParamsWifiInfo;
import com.news.core.network.responsesnew.ResponseAccount;
import com.news.core.network.responsesnew.ResponseActivityInfo;
import com.news.core.network.responsesnew.ResponseAdSwitch;
import com.news.core.network.responsesnew.ResponseAppeal;
import com.news.core.network.responsesnew.ResponseApprentice;
import com.news.core.network.responsesnew.ResponseAwaken;
import com.news.core.network.responsesnew.ResponseAwakenApp;
import com.news.core.network.responsesnew.ResponseBankInfo;
import com.news.core.network.responsesnew.ResponseBindingPhone;
import com.news.core.network.responsesnew.ResponseBindingWX;
import com.news.core.network.responsesnew.ResponseCashConfig;
import com.news.core.network.responsesnew.ResponseCashDraw;
import com.news.core.network.responsesnew.ResponseCashRecords;
import com.news.core.network.responsesnew.ResponseCoolBank;
import com.news.core.network.responsesnew.ResponseEveryTask;
import com.news.core.network.responsesnew.ResponseFloatFinish;
import com.news.core.network.responsesnew.ResponseGoldDetail;
import com.news.core.network.responsesnew.ResponseGoldWhole;
import com.news.core.network.responsesnew.ResponseGoldWholeApprentice;
import com.news.core.network.responsesnew.ResponseInviteLvist;
import com.news.core.network.responsesnew.ResponseNews;
import com.news.core.network.responsesnew.ResponsePopConfig;
import com.news.core.network.responsesnew.ResponsePullActive;
import com.news.core.network.responsesnew.ResponseRankAwaken;
import com.news.core.network.responsesnew.ResponseRanking;
import com.news.core.network.responsesnew.ResponseReadDetail;
import com.news.core.network.responsesnew.ResponseReadLv;
import com.news.core.network.responsesnew.ResponseReadLvist;
import com.news.core.network.responsesnew.ResponseReadNum;
import com.news.core.network.responsesnew.ResponseReadNumUpload;
import com.news.core.network.responsesnew.ResponseReadStatus;
import com.news.core.network.responsesnew.ResponseRestPwd;
import com.news.core.network.responsesnew.ResponseSerch;
import com.news.core.network.responsesnew.ResponseSign;
import com.news.core.network.responsesnew.ResponseSigns;
import com.news.core.network.responsesnew.ResponseTask;
import com.news.core.network.responsesnew.ResponseTaskCheck;
import com.news.core.network.responsesnew.ResponseTaskStatus;
import com.news.core.network.responsesnew.ResponseUpdate;
import com.news.core.network.responsesnew.ResponseUploadErrLog;
import com.news.core.network.responsesnew.ResponseUserTips;
import com.news.core.network.responsesnew.ResponseValidateCode;
import com.news.core.network.responsesnew.ResponseWifiInfo;
import com.news.core.thirdapi.floaticonapi.net.FloatBean;
import com.news.core.utils.ThreadLoader;
import com.news.core.utils.ThreadLoader.ThreadTask;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * A stateless holder with no fields. Each member is a public static void method that builds its
 * own anonymous callbacks, so changing one request, such as its timeout or its parser, never
 * affects another request unless they share a Params or Response class.
 */
public class NetManager {

	/* 新闻 */
	public static void requestNews(final HttpCallback callback) {
		// Everything below runs inside the task handed to ThreadLoader.submit, not in the calling
		// method, so the caller learns the outcome only through callback. callback is dereferenced
		// without a null check on both paths, so it must be non-null.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				// Both anonymous callbacks are created fresh for this single request and capture
				// the caller's callback, so two overlapping calls never share a listener.
				// HttpLoader decides when success, fail, getHeader and getParams are invoked.
				HttpLoader.request(Config.newsUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						// The reply is not parsed here. A second task is posted through
						// ThreadLoader.runOnUiThread, so both the parsing and the caller's success
						// or fail run where that helper dispatches, not on the thread HttpLoader
						// reported from.
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								// msg is turned into text with toString() before parsing.
								// ResponseNews.getResponse receives that text together with the
								// same label later given to ParamsNews.getParams.
								Bean b = new ResponseNews().getResponse(msg.toString(), "拉取新闻");
								// Only a null Bean counts as a parse failure. The caller never
								// receives success(null), and any non-null Bean is forwarded as it
								// is, whatever it contains.
								if (b == null) {
									int code = 0;
									String returnDesc = "获取新闻解析失败";
									// Parse failures always report code 0 with a fixed description
									// naming the request. Transport failures below forward
									// HttpLoader's own errorCode and errorMsg, so a shared fail
									// handler tells the two apart only by what HttpLoader
									// supplies.
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						// Failure is relayed through the same runOnUiThread helper as success, so
						// the caller's fail runs on the same dispatch path whether the network or
						// the parsing failed.
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								// errorCode and errorMsg are declared final so that the inner task
								// can capture them. They reach the caller unchanged, with no
								// mapping or translation.
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						// Both timeouts are in milliseconds: 10 * 1000 = 10000 ms. The connection
						// attempt may take up to 10 seconds, and each wait for incoming data may
						// also take up to 10 seconds, before HttpURLConnection throws a
						// SocketTimeoutException that HttpLoader then handles.
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						// Declares JSON content even though the method string is GET. How the
						// JSONObject from getParams is attached to the request is decided inside
						// HttpLoader; this header only labels it.
						conn.setRequestProperty("Content-Type", "application/json");
						// The same connection object is returned after it has been configured.
						// Every method in this class repeats this block separately, so a change of
						// timeout or header must be made in each one.
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// A new ParamsNews is built each time HttpLoader asks for parameters. Any
						// values it collects are therefore taken at that moment, not at the time
						// requestNews was invoked.
						return new ParamsNews().getParams("拉取新闻");
					}
				});
			}
		});
	}
	
	/* 更新 */
	public static void requestUpdate(final HttpCallback callback) {
		// Targets Config.updateUrl. ParamsUpdate receives no caller input, so two calls produce
		// the same request shape and differ only in what ParamsUpdate gathers on its own.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.updateUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								// ResponseUpdate is used by this method only. The Bean reaches the
								// caller through success(Object), so the caller must cast it back
								// to the concrete type it expects before reading fields.
								Bean b = new ResponseUpdate().getResponse(msg.toString(), "更新");
								if (b == null) {
									int code = 0;
									String returnDesc = "获取更新解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsUpdate().getParams("更新");
					}
				});
			}
		});
	}
	
	/* 任务拉取 */
	public static void requestTask(final HttpCallback callback) {
		// Requests Config.taskUrl with a ParamsTask built from the label alone. The callback is
		// the only argument, so the caller cannot narrow or page the result here.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.taskUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								// ResponseTask is used only by this method. Its null result
								// becomes a code-0 failure, exactly as for every other parser in
								// this class.
								Bean b = new ResponseTask().getResponse(msg.toString(), "拉取任务");
								if (b == null) {
									int code = 0;
									String returnDesc = "拉取任务解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsTask().getParams("拉取任务");
					}
				});
			}
		});
	}
	
	/* 签到任务 */
	public static void taskSign(final HttpCallback callback) {
		// Requests Config.signUrl and parses with ResponseSign. The four statistics reporters
		// further down parse their replies with the same class, so a change to ResponseSign
		// affects all five methods.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.signUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseSign().getResponse(msg.toString(), "签到任务");
								if (b == null) {
									int code = 0;
									String returnDesc = "签到任务解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// ParamsSign takes no constructor arguments. The list and sign requests
						// querySigns and doSigns use ParamsRankAwaken instead, so this pair is not
						// interchangeable with them.
						return new ParamsSign().getParams("签到任务");
					}
				});
			}
		});
	}
	
	/* 达成任务 */
	public static void taskReach(final long taskId, final HttpCallback callback) {
		// taskId is a final long captured by the anonymous ParamsCallback. It is read only when
		// HttpLoader calls getParams, and it cannot change between the call and that moment.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.taskReachUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								// ResponseTaskStatus is shared with taskFinish, and the two
								// methods differ only in URL and label. A caller that handles both
								// must remember which request it issued, because the Bean type
								// does not tell them apart.
								Bean b = new ResponseTaskStatus().getResponse(msg.toString(), "达成任务");
								if (b == null) {
									int code = 0;
									String returnDesc = "达成任务解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsTaskStatus(taskId).getParams("达成任务");
					}
				});
			}
		});
	}
	
	/* 领取任务 */
	public static void taskFinish(final long taskId, final HttpCallback callback) {
		// Sends the same ParamsTaskStatus(taskId) shape as taskReach, but to Config.taskFinishUrl.
		// This method does not check that a taskReach for the same id succeeded first, so any
		// ordering between the two is left to the caller and the server.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.taskFinishUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseTaskStatus().getResponse(msg.toString(), "领取任务");
								if (b == null) {
									int code = 0;
									String returnDesc = "领取任务解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// The label passed here is also the one given to ResponseTaskStatus above.
						// It is the only thing besides the URL that separates this request from
						// taskReach inside the Params class.
						return new ParamsTaskStatus(taskId).getParams("领取任务");
					}
				});
			}
		});
	}
	
	/* 拉取检测任务 */
	public static void taskCheck(final HttpCallback callback) {
		// Reads Config.taskCheckUrl with a parameterless ParamsTaskCheck and parses with
		// ResponseTaskCheck. No other method in this class uses that pair.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.taskCheckUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseTaskCheck().getResponse(msg.toString(), "检测任务拉取");
								if (b == null) {
									int code = 0;
									String returnDesc = "检测任务拉取解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsTaskCheck().getParams("检测任务拉取");
					}
				});
			}
		});
	}
	
	/* 检测阅读状态 */
	public static void taskReadCheck(final HttpCallback callback) {
		// Pairs Config.taskCheckReadStatusUrl with ParamsReadtatus and ResponseReadStatus. Neither
		// class receives caller data, so repeated calls send identical constructor input.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.taskCheckReadStatusUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseReadStatus().getResponse(msg.toString(), "检测阅读状态");
								if (b == null) {
									int code = 0;
									String returnDesc = "检测阅读状态解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsReadtatus().getParams("检测阅读状态");
					}
				});
			}
		});
	}

	/* 请求冷却银行 */
	public static void requestCoolBank(final HttpCallback callback) {
		// Shares ParamsCoolBank and ResponseCoolBank with finishCoolBank. Only the URL
		// (Config.coolBankPullUrl here) and the label separate the two, so both deliver the same
		// Bean type.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.coolBankPullUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseCoolBank().getResponse(msg.toString(), "请求冷却银行");
								if (b == null) {
									int code = 0;
									String returnDesc = "请求冷却银行解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsCoolBank().getParams("请求冷却银行");
					}
				});
			}
		});
	}

	/* 完成冷却银行 */
	public static void finishCoolBank(final HttpCallback callback) {
		// Sends to Config.coolBankFinishUrl. Like requestCoolBank, it takes nothing besides the
		// callback, so ParamsCoolBank receives no caller data here either.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.coolBankFinishUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								// Parsing reuses ResponseCoolBank with a label of its own. A
								// caller that handles replies from both cool-bank methods in one
								// handler cannot distinguish them by the Bean class.
								Bean b = new ResponseCoolBank().getResponse(msg.toString(), "完成冷却银行");
								if (b == null) {
									int code = 0;
									String returnDesc = "完成冷却银行解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsCoolBank().getParams("完成冷却银行");
					}
				});
			}
		});
	}
	
	/* 提现配置拉取 */
	public static void cashConfig(final HttpCallback callback) {
		// cashConfig and cashSmallConfig both build ParamsCashConfig and parse with
		// ResponseCashConfig. The endpoint, Config.cashConfigUrl here, is the only thing that
		// selects which configuration is returned.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.cashConfigUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseCashConfig().getResponse(msg.toString(), "提现配置拉取");
								if (b == null) {
									int code = 0;
									String returnDesc = "提现配置拉取解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsCashConfig().getParams("提现配置拉取");
					}
				});
			}
		});
	}

	/* 提现（零钱）配置拉取 */
	public static void cashSmallConfig(final HttpCallback callback) {
		// Differs from cashConfig only in Config.cashSmallConfigUrl and in its label. A caller
		// that keeps both results should store them separately, because they arrive as the same
		// Bean type.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.cashSmallConfigUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseCashConfig().getResponse(msg.toString(), "提现（零钱）配置拉取");
								if (b == null) {
									int code = 0;
									String returnDesc = "提现（零钱）配置拉取解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsCashConfig().getParams("提现（零钱）配置拉取");
					}
				});
			}
		});
	}
	
	/* 提现记录 */
	public static void cashDrawRecords(final HttpCallback callback) {
		// Sends ParamsCashRecords to Config.cashRecordsUrl without a page argument.
		// cashDrawSmallRecords shares both the Params and the Response class and differs only in
		// URL and label.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.cashRecordsUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseCashRecords().getResponse(msg.toString(), "提现记录（金币）");
								if (b == null) {
									int code = 0;
									String returnDesc = "提现记录（金币）解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsCashRecords().getParams("提现记录（金币）");
					}
				});
			}
		});
	}
	
	/* 提现（零钱）记录 */
	public static void cashDrawSmallRecords(final HttpCallback callback) {
		// Requests Config.cashSmallRecordsUrl. Because the parser is the same ResponseCashRecords,
		// the two record lists can be shown with one adapter, but they must be fetched with
		// separate calls.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.cashSmallRecordsUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseCashRecords().getResponse(msg.toString(), "提现记录（零钱）");
								if (b == null) {
									int code = 0;
									String returnDesc = "提现记录（零钱）解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsCashRecords().getParams("提现记录（零钱）");
					}
				});
			}
		});
	}
	
	/* 提现 */
	public static void cashDraw(final int id, final HttpCallback callback) {
		// id is an int captured for ParamsCashDraw. verifyDraw and cashSmallDraw send the same
		// id-based params, and all three parse with ResponseCashDraw, so one Bean type covers
		// Config.cashDrawUrl, Config.verifyDraw and Config.cashSmallDrawUrl.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.cashDrawUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseCashDraw().getResponse(msg.toString(), "提现");
								if (b == null) {
									int code = 0;
									String returnDesc = "提现解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// ParamsCashDraw is built from id only when HttpLoader asks for
						// parameters. id is final and primitive, so the value sent is exactly the
						// one passed to cashDraw.
						return new ParamsCashDraw(id).getParams("提现");
					}
				});
			}
		});
	}
	
	/* 提现校验 */
	public static void verifyDraw(final int id, final HttpCallback callback) {
		// Nothing here links verifyDraw to a later cashDraw. If the server expects this check
		// first, the caller must wait for this callback's success before calling cashDraw with the
		// same id.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.verifyDraw, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseCashDraw().getResponse(msg.toString(), "提现校验");
								if (b == null) {
									int code = 0;
									String returnDesc = "提现校验解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsCashDraw(id).getParams("提现校验");
					}
				});
			}
		});
	}
	
	/* 提现（零钱） */
	public static void cashSmallDraw(final int id, final HttpCallback callback) {
		// Sends the shared ParamsCashDraw(id) to Config.cashSmallDrawUrl. The id space is whatever
		// the caller passes; this method does not check whether the id came from cashSmallConfig
		// or cashConfig.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.cashSmallDrawUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseCashDraw().getResponse(msg.toString(), "提现（零钱）");
								if (b == null) {
									int code = 0;
									String returnDesc = "提现（零钱）解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsCashDraw(id).getParams("提现（零钱）");
					}
				});
			}
		});
	}
	
	/* 请求用户全部金币 */
	public static void queryGold(final HttpCallback callback) {
		// Reads Config.goldWholeUrl. ResponseGoldWhole is used only here, while queryApprenctice
		// parses into the separate ResponseGoldWholeApprentice type.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.goldWholeUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseGoldWhole().getResponse(msg.toString(), "查询用户金币");
								if (b == null) {
									int code = 0;
									String returnDesc = "查询用户金币解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsGoldWhole().getParams("查询用户金币");
					}
				});
			}
		});
	}
	
	/* 查询用户全部金币明细 */
	public static void queryWholeDetail(final int pageNum, final HttpCallback callback) {
		// pageNum is handed to ParamsGoldDetail unchanged. No bounds are checked here, so zero,
		// negative or past-the-end pages reach the server as given, and the outcome depends on its
		// reply and on ResponseGoldDetail.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.goldWholeDetailUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseGoldDetail().getResponse(msg.toString(), "查询用户全部金币明细");
								if (b == null) {
									int code = 0;
									String returnDesc = "查询用户全部金币明细解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// A new ParamsGoldDetail is created for each request. The page number is
						// therefore fixed per call and is not shared with other pending detail
						// queries.
						return new ParamsGoldDetail(pageNum).getParams("查询用户全部金币明细");
					}
				});
			}
		});
	}
	
	/* 查询师徒金币明细 */
	public static void queryApprencticeDetail(final int pageNum, final HttpCallback callback) {
		// Uses the same ParamsGoldDetail and ResponseGoldDetail as queryWholeDetail, pointed at
		// Config.goldApprencticeDetailUrl. Each page is a separate submitted task and nothing here
		// orders them, so callers that append pages should track which pageNum each callback
		// belongs to.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.goldApprencticeDetailUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseGoldDetail().getResponse(msg.toString(), "查询师徒金币明细");
								if (b == null) {
									int code = 0;
									String returnDesc = "查询师徒金币明细解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsGoldDetail(pageNum).getParams("查询师徒金币明细");
					}
				});
			}
		});
	}
	
	/* 查询零钱金币明细 */
	public static void querySmallMoneyDetail(final int pageNum, final HttpCallback callback) {
		// Points the shared detail pipeline at Config.goldSmallMoneyDetailUrl. The callback
		// receives only the Bean, not the pageNum, so the caller must remember the requested page
		// if it needs it.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.goldSmallMoneyDetailUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseGoldDetail().getResponse(msg.toString(), "查询零钱金币明细");
								if (b == null) {
									int code = 0;
									String returnDesc = "查询零钱金币明细解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsGoldDetail(pageNum).getParams("查询零钱金币明细");
					}
				});
			}
		});
	}
	
	/* 查询看看赚金币明细 */
	public static void queryLookDetail(final int pageNum, final HttpCallback callback) {
		// Config.goldLookDetailUrl completes the set of four detail endpoints that share
		// ParamsGoldDetail and ResponseGoldDetail. Editing either class changes the requests and
		// parsing of all four.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.goldLookDetailUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseGoldDetail().getResponse(msg.toString(), "查询看看赚金币明细");
								if (b == null) {
									int code = 0;
									String returnDesc = "查询看看赚金币明细解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsGoldDetail(pageNum).getParams("查询看看赚金币明细");
					}
				});
			}
		});
	}
	
	/* 查询师徒个数及总贡献 */
	public static void queryApprenctice(final HttpCallback callback) {
		// Reads Config.goldApprencticeUrl with ParamsGoldWholeApprentice and
		// ResponseGoldWholeApprentice, a pair that no other method here uses. No page argument is
		// sent, unlike the detail queries above.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.goldApprencticeUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseGoldWholeApprentice().getResponse(msg.toString(), "查询师徒个数及总贡献");
								if (b == null) {
									int code = 0;
									String returnDesc = "查询师徒个数及总贡献解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsGoldWholeApprentice().getParams("查询师徒个数及总贡献");
					}
				});
			}
		});
	}
	
	/* 拜师 */
	public static void apprentice(final String incode, final HttpCallback callback) {
		// incode is a String passed straight to ParamsApprentice. Null or empty values are not
		// filtered here, so any validation of the code must happen before the call or inside
		// ParamsApprentice.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.apprenticeUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseApprentice().getResponse(msg.toString(), "拜师");
								if (b == null) {
									int code = 0;
									String returnDesc = "拜师解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsApprentice(incode).getParams("拜师");
					}
				});
			}
		});
	}
	
	/* 游客登录 */
	public static void guestLogin(final HttpCallback callback) {
		// Parses with ResponseAccount, the same parser phoneLogin and WXLogin use. All three login
		// methods therefore deliver the same Bean type, and a caller can handle their success the
		// same way.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.guestLoginUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseAccount().getResponse(msg.toString(), "游客登录");
								if (b == null) {
									int code = 0;
									String returnDesc = "游客登录解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// ParamsGuestLogin is built with no caller input. Whatever identifies the
						// device or guest has to come from that class itself, not from this
						// method.
						return new ParamsGuestLogin().getParams("游客登录");
					}
				});
			}
		});
	}
	
	/* 获取验证码 */
	public static void queryValidateCode(final String phone, final HttpCallback callback) {
		// phone goes to ParamsValidateCode without checks. ResponseValidateCode also parses the
		// reply of lookLockUpdate, so edits to that parser affect both methods.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.validateCodeUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseValidateCode().getResponse(msg.toString(), "获取验证码");
								if (b == null) {
									int code = 0;
									String returnDesc = "获取验证码解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsValidateCode(phone).getParams("获取验证码");
					}
				});
			}
		});
	}
	
	/* 重置密码 */
	public static void restPwd(final String phone, final String pwd, final String validateCode, final HttpCallback callback) {
		// Targets Config.restPwdUrl and parses with ResponseRestPwd. All three strings are
		// captured as final and read only when parameters are built.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.restPwdUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseRestPwd().getResponse(msg.toString(), "重置密码");
								if (b == null) {
									int code = 0;
									String returnDesc = "重置密码解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// ParamsRestPwd receives pwd, phone and validateCode in that order, which
						// differs from this method's parameter order. Whatever order its
						// constructor expects, these arguments must stay aligned with it.
						return new ParamsRestPwd(pwd, phone, validateCode).getParams("重置密码");
					}
				});
			}
		});
	}

	/* 绑定手机 */
	public static void bindingPhone(final String phone, final String pwd, final String validateCode, final HttpCallback callback) {
		// Passes phone, pwd and validateCode to ParamsBindingPhone in the order the method
		// receives them. Parsing uses ResponseBindingPhone, which no other method shares.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.bindingPhoneUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseBindingPhone().getResponse(msg.toString(), "绑定手机");
								if (b == null) {
									int code = 0;
									String returnDesc = "绑定手机解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsBindingPhone(phone, pwd, validateCode).getParams("绑定手机");
					}
				});
			}
		});
	}

	/* 手机登录 */
	public static void phoneLogin(final String phone, final String pwd, final HttpCallback callback) {
		// Builds ParamsPhoneLogin from phone and pwd only, with no verification code. It shares
		// ResponseAccount with guestLogin and WXLogin.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.phoneLoginUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseAccount().getResponse(msg.toString(), "手机登录");
								if (b == null) {
									int code = 0;
									String returnDesc = "手机登录解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsPhoneLogin(phone, pwd).getParams("手机登录");
					}
				});
			}
		});
	}

	/* 微信登录 */
	public static void WXLogin(final String code, final HttpCallback callback) {
		// Sends the caller's String code to Config.wxLoginUrl and parses the reply with
		// ResponseAccount, like the other two logins.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.wxLoginUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseAccount().getResponse(msg.toString(), "微信登录");
								if (b == null) {
									// This int code shadows the method's String code parameter,
									// but only inside the handler. getParams below still sees the
									// String value the caller passed.
									int code = 0;
									String returnDesc = "微信登录解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsWXLogin(code).getParams("微信登录");
					}
				});
			}
		});
	}

	/* 微信绑定 */
	public static void WXBinding(final String code, final HttpCallback callback) {
		// Has the same shape as WXLogin but sends to Config.wxbindingUrl with ParamsBindingWX and
		// parses with ResponseBindingWX. A successful binding therefore yields a different Bean
		// type than a login.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.wxbindingUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseBindingWX().getResponse(msg.toString(), "微信绑定");
								if (b == null) {
									// As in WXLogin, this local int hides the String parameter
									// only within the handler. ParamsBindingWX still receives the
									// caller's code.
									int code = 0;
									String returnDesc = "微信绑定解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsBindingWX(code).getParams("微信绑定");
					}
				});
			}
		});
	}

	/* 唤醒徒弟  */
	public static void awaken(long appmid, final HttpCallback callback) {
		// appmid is not declared final, but it is captured by the anonymous ParamsCallback, so it
		// must stay effectively final; assigning to it anywhere in the method would stop
		// compilation. The request goes to Config.awakenAppUrl and is parsed by ResponseAwakenApp.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.awakenAppUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseAwakenApp().getResponse(msg.toString(), "唤醒徒弟");
								if (b == null) {
									int code = 0;
									String returnDesc = "唤醒徒弟解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsAwakenApp(appmid).getParams("唤醒徒弟");
					}
				});
			}
		});
	}

	/* 唤醒徒弟（握手）  */
	public static void awaken2(long appmid, final HttpCallback callback) {
		// Uses the same params and parser as awaken but sends to Config.awakenHandAppUrl. The two
		// calls are independent here, and any ordering between them is up to the caller.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.awakenHandAppUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								// The label here differs from awaken's. That label is the only
								// thing, besides the URL, that separates the two requests inside
								// ResponseAwakenApp and ParamsAwakenApp.
								Bean b = new ResponseAwakenApp().getResponse(msg.toString(), "唤醒徒弟握手");
								if (b == null) {
									int code = 0;
									String returnDesc = "唤醒徒弟握手解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsAwakenApp(appmid).getParams("唤醒徒弟握手");
					}
				});
			}
		});
	}

	/* 徒弟排行榜 */
	public static void queryRanking(final HttpCallback callback) {
		// Takes no paging argument, unlike queryAwaken. Each call therefore sends the same
		// ParamsRanking request shape to Config.rankingUrl, parsed by ResponseRanking.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.rankingUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseRanking().getResponse(msg.toString(), "徒弟排行榜");
								if (b == null) {
									int code = 0;
									String returnDesc = "徒弟排行榜解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsRanking().getParams("徒弟排行榜");
					}
				});
			}
		});
	}

	/* 徒弟唤醒表 */
	public static void queryAwaken(final int pageNum, final HttpCallback callback) {
		// pageNum goes to ParamsAwaken unchanged. The URL field is Config.awakenUrl, not the
		// Config.awakenAppUrl used by awaken, so the two fields must not be swapped when editing.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.awakenUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseAwaken().getResponse(msg.toString(), "徒弟唤醒表");
								if (b == null) {
									int code = 0;
									String returnDesc = "徒弟唤醒表解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsAwaken(pageNum).getParams("徒弟唤醒表");
					}
				});
			}
		});
	}

	/* 徒弟数和唤醒数  */
	public static void queryRankAwaken(final HttpCallback callback) {
		// The ParamsRankAwaken built here is also what querySigns and doSigns send. Any field
		// added to that class reaches those two endpoints as well.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.rankAwakenUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseRankAwaken().getResponse(msg.toString(), "徒弟数和唤醒数");
								if (b == null) {
									int code = 0;
									String returnDesc = "徒弟数和唤醒数解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsRankAwaken().getParams("徒弟数和唤醒数");
					}
				});
			}
		});
	}
	
	/* 节点统计 */
	public static void requestStatistics(final String url, final String column_id, final String column_article_id, final String operator, final long num, final HttpCallback callback) {
		// The target URL comes from the caller, not from Config, so this pipeline can report to
		// any endpoint. The url is passed into HttpLoader.request without checks, so null or
		// malformed values fail there.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(url, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseSign().getResponse(msg.toString(), "节点统计");
								if (b == null) {
									int code = 0;
									String returnDesc = "节点统计解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// column_id, column_article_id, operator and num are passed to
						// ParamsStatistics in exactly this order. num is a long, so counts beyond
						// the int range are carried without overflow at this layer.
						return new ParamsStatistics(column_id, column_article_id, operator, num).getParams("节点统计");
					}
				});
			}
		});
	}
	
	/* 看看赚任务 */
	public static void requestEveryTaskStatistics(final String url, final EveryTaskLocalBean bean, final String operator, final HttpCallback callback) {
		// Takes the URL from the caller as well. The EveryTaskLocalBean and operator are forwarded
		// to ParamsEveryTaskStatistics, and the reply is parsed with ResponseSign under its own
		// label.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(url, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseSign().getResponse(msg.toString(), "看看赚节点统计");
								if (b == null) {
									int code = 0;
									String returnDesc = "看看赚节点统计解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// bean is captured by reference. If the caller changes the
						// EveryTaskLocalBean after this call but before HttpLoader asks for
						// parameters, the changed values are the ones sent.
						return new ParamsEveryTaskStatistics(bean, operator).getParams("看看赚节点统计");
					}
				});
			}
		});
	}
	
	/* 拉活任务 */
	public static void requestPullActiveStatistics(final String url, final PullActiveLocalBean bean, final String operator, final HttpCallback callback) {
		// Same structure as the every-task reporter, for a PullActiveLocalBean: a caller-provided
		// url, ParamsPullActiveStatistics for the parameters and ResponseSign for the reply.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(url, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseSign().getResponse(msg.toString(), "拉活任务节点统计");
								if (b == null) {
									int code = 0;
									String returnDesc = "拉活任务节点统计解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// operator is a free-form String here. This class does not enforce any set
						// of allowed values, so the caller must pass one that
						// ParamsPullActiveStatistics and the server accept.
						return new ParamsPullActiveStatistics(bean, operator).getParams("拉活任务节点统计");
					}
				});
			}
		});
	}
	
	/* 广告节点 */
	public static void requestAdStatistics(final String url, final BeanAdSwitch.AdConfig config, final String operator, final HttpCallback callback) {
		// Reports with a BeanAdSwitch.AdConfig and an operator to a caller-supplied url. The
		// config object is captured by reference, like the local beans above.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(url, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								// The label and failure text are identical to requestStatistics',
								// so a shared fail handler cannot tell from the message which of
								// the two reports failed.
								Bean b = new ResponseSign().getResponse(msg.toString(), "节点统计");
								if (b == null) {
									int code = 0;
									String returnDesc = "节点统计解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsAdStatistics(config, operator).getParams("节点统计");
					}
				});
			}
		});
	}
	
	/* 上报日志 */
	public static void uploadErrLog(final String url, final BeanAdSwitch.AdConfig config, final String code, final String msg, final HttpCallback callback) {
		// The parameter names code and msg are reused inside the response handlers. There, msg is
		// the server reply and code is the local 0, while getParams below still reads the caller's
		// String code and String msg.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(url, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								// msg here is the success parameter, the raw server reply, not the
								// error message the caller wanted to upload.
								Bean b = new ResponseUploadErrLog().getResponse(msg.toString(), "错误日志");
								if (b == null) {
									int code = 0;
									String returnDesc = "错误日志解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// Outside the response handlers, code and msg refer to the method
						// parameters again. ParamsUploadErrLog therefore receives the caller's
						// error code and message together with config.
						return new ParamsUploadErrLog(config, code, msg).getParams("错误日志");
					}
				});
			}
		});
	}
	
	/* 请求签到数据  */
	public static void querySigns(final HttpCallback callback) {
		// Reads Config.signListUrl with ParamsRankAwaken as its parameters and ResponseSigns as
		// its parser, not the ParamsSign and ResponseSign pair that taskSign uses.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.signListUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseSigns().getResponse(msg.toString(), "请求签到数据");
								if (b == null) {
									int code = 0;
									String returnDesc = "请求签到数据解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsRankAwaken().getParams("请求签到数据");
					}
				});
			}
		});
	}
	
	/* 请求签到 */
	public static void doSigns(final HttpCallback callback) {
		// Sends the same params and parser as querySigns, but to Config.doSignUrl. Both replies
		// are parsed by ResponseSigns, so the two methods return the same Bean type.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.doSignUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseSigns().getResponse(msg.toString(), "请求签到");
								if (b == null) {
									int code = 0;
									String returnDesc = "请求签到解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsRankAwaken().getParams("请求签到");
					}
				});
			}
		});
	}
	
	/* 请求阅读等级 */
	public static void updateReadLv(final HttpCallback callback) {
		// Sends a ParamsReadLv built without caller input to Config.readLvUrl and parses with
		// ResponseReadLv. The caller supplies only the callback.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.readLvUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseReadLv().getResponse(msg.toString(), "请求阅读等级");
								if (b == null) {
									int code = 0;
									String returnDesc = "请求阅读等级解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsReadLv().getParams("请求阅读等级");
					}
				});
			}
		});
	}
	
	/* 请求邀请等级list */
	public static void queryInviteLvList(final HttpCallback callback) {
		// Pairs Config.inviteLvListUrl with ParamsInviteLvList and ResponseInviteLvist. The
		// reading-level list below uses a parallel but separate pair, so the two cannot share
		// parsing code through this class.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.inviteLvListUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseInviteLvist().getResponse(msg.toString(), "请求邀请等级list");
								if (b == null) {
									int code = 0;
									String returnDesc = "请求邀请等级list解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsInviteLvList().getParams("请求邀请等级list");
					}
				});
			}
		});
	}
	
	/* 请求阅读等级list */
	public static void queryReadLvList(final HttpCallback callback) {
		// Requests Config.readLvList1Url. ParamsReadLvList and ResponseReadLvist are used only
		// here.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.readLvList1Url, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseReadLvist().getResponse(msg.toString(), "请求阅读等级list");
								if (b == null) {
									int code = 0;
									String returnDesc = "请求阅读等级list解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsReadLvList().getParams("请求阅读等级list");
					}
				});
			}
		});
	}
	
	/* 广告配置 */
	public static void queryAdSwatch(final HttpCallback callback) {
		// The only method whose parser is ResponseAdSwitch. requestAdStatistics and uploadErrLog
		// take a BeanAdSwitch.AdConfig from the caller rather than fetching one themselves.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.adSwitch, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseAdSwitch().getResponse(msg.toString(), "广告配置");
								if (b == null) {
									int code = 0;
									String returnDesc = "广告配置解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsAdSwitch().getParams("广告配置");
					}
				});
			}
		});
	}

	/* 阅读明细 */
	public static void queryReadDeatil(final HttpCallback callback) {
		// Takes no paging input, unlike the gold detail queries. It builds ParamsReadDetail with
		// no arguments before sending to Config.readDetailUrl.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.readDetailUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseReadDetail().getResponse(msg.toString(), "阅读明细");
								if (b == null) {
									int code = 0;
									String returnDesc = "阅读明细解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsReadDetail().getParams("阅读明细");
					}
				});
			}
		});
	}
	
	/* 拉取wifi广告配置 */
	public static void queryWifiInfo(final String channel, final HttpCallback callback) {
		// The only method here that calls the HttpLoader.request overload with an extra boolean,
		// passing true. What that flag changes is decided in HttpLoader.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.wifiInfo, "GET", true, new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								// channel is used twice: ResponseWifiInfo is constructed with it
								// for parsing, and ParamsWifiInfo receives it for the request, so
								// both sides see the same value.
								Bean b = new ResponseWifiInfo(channel).getResponse(msg.toString(), "拉取wifi广告配置");
								if (b == null) {
									int code = 0;
									String returnDesc = "拉取wifi广告配置解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsWifiInfo(channel).getParams("拉取wifi广告配置");
					}
				});
			}
		});
	}
	
	/* 拉取活动配置 */
	public static void queryActivityInfo(final HttpCallback callback) {
		// Requests Config.activityInfo with ParamsActivityInfo and parses with
		// ResponseActivityInfo. The same label string is given to both classes.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.activityInfo, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseActivityInfo().getResponse(msg.toString(), "活动配置拉取");
								if (b == null) {
									int code = 0;
									String returnDesc = "活动配置拉取解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsActivityInfo().getParams("活动配置拉取");
					}
				});
			}
		});
	}
	
	/* 用户tips点击 */
	public static void tipsClicked(final HttpCallback callback) {
		// Reports to Config.userTips with no caller data. The reply still goes through
		// ResponseUserTips, and a parse failure reaches fail just like a transport failure, so a
		// caller that does not care about the outcome still needs a callback that tolerates both.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.userTips, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseUserTips().getResponse(msg.toString(), "用户tips点击");
								if (b == null) {
									int code = 0;
									String returnDesc = "用户tips点击解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsUserTips().getParams("用户tips点击");
					}
				});
			}
		});
	}
	
	/* 申诉状态查询 */
	public static void appealQuery(final HttpCallback callback) {
		// Passes the fixed value 0 to ParamsAppeal, as appealCodeQuery also does. appeal passes
		// the caller's freeze value instead; all three share ParamsAppeal and ResponseAppeal.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.appealQuery, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseAppeal().getResponse(msg.toString(), "申诉状态查询");
								if (b == null) {
									int code = 0;
									String returnDesc = "申诉状态查询解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsAppeal(0).getParams("申诉状态查询");
					}
				});
			}
		});
	}
	
	/* 提现申诉 */
	public static void appeal(final int freeze, final HttpCallback callback) {
		// freeze is an int forwarded as it is. With 0, ParamsAppeal is constructed exactly as in
		// appealQuery, and the request differs only in the Config.appeal URL and the label.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.appeal, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseAppeal().getResponse(msg.toString(), "提现申诉");
								if (b == null) {
									int code = 0;
									String returnDesc = "提现申诉解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsAppeal(freeze).getParams("提现申诉");
					}
				});
			}
		});
	}
	
	/* 冷却银行信息 */
	public static void coolingBanksConfig(final HttpCallback callback) {
		// Uses Config.bankInfoUrl and ResponseBankInfo, not the ParamsCoolBank and
		// ResponseCoolBank pair of requestCoolBank and finishCoolBank.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.bankInfoUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseBankInfo().getResponse(msg.toString(), "冷却银行信息");
								if (b == null) {
									int code = 0;
									String returnDesc = "冷却银行信息解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsBankInfo().getParams("冷却银行信息");
					}
				});
			}
		});
	}
	
	/* 弹窗配置 */
	public static void popConfig(final String token, final HttpCallback callback) {
		// token is the only caller input and goes to ParamsPopConfig. The URL field used is
		// Config.imgConfigUrl.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.imgConfigUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponsePopConfig().getResponse(msg.toString(), "弹窗配置");
								if (b == null) {
									int code = 0;
									String returnDesc = "弹窗配置解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsPopConfig(token).getParams("弹窗配置");
					}
				});
			}
		});
	}
	
	/* 用户状态查询 */
	public static void appealCodeQuery(final HttpCallback callback) {
		// The third user of ResponseAppeal. It sends ParamsAppeal(0) to Config.appealCodeQuery, so
		// its request differs from appealQuery only by endpoint and label.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.appealCodeQuery, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseAppeal().getResponse(msg.toString(), "用户状态查询");
								if (b == null) {
									int code = 0;
									String returnDesc = "用户状态查询解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsAppeal(0).getParams("用户状态查询");
					}
				});
			}
		});
	}
	
	/* 搜索配置拉取 */
	public static void serchConfig(final HttpCallback callback) {
		// Shares ParamsSerch and ResponseSerch with serchReward. Config.searchConfig selects this
		// endpoint.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.searchConfig, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseSerch().getResponse(msg.toString(), "搜索配置拉取");
								if (b == null) {
									int code = 0;
									String returnDesc = "搜索配置拉取解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsSerch().getParams("搜索配置拉取");
					}
				});
			}
		});
	}
	
	/* 搜索奖励拉取 */
	public static void serchReward(final HttpCallback callback) {
		// Sends to Config.searchReward. Both search methods parse into ResponseSerch, so callers
		// tell configuration from reward only by which method they called.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.searchReward, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseSerch().getResponse(msg.toString(), "搜索奖励拉取");
								if (b == null) {
									int code = 0;
									String returnDesc = "搜索奖励拉取解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsSerch().getParams("搜索奖励");
					}
				});
			}
		});
	}
	
	/* 看看赚领取奖励 */
	public static void everyTask(final EveryTaskLocalBean bean, final HttpCallback callback) {
		// Sends ParamsEveryTaskStatus(bean) to Config.lookReward, the same URL adLookTask uses.
		// Both methods parse with ResponseEveryTask.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.lookReward, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseEveryTask().getResponse(msg.toString(), "看看赚");
								if (b == null) {
									int code = 0;
									String returnDesc = "看看赚解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						// bean is read when the parameters are built, not when everyTask is
						// called. Changes the caller makes to it in between are sent.
						return new ParamsEveryTaskStatus(bean).getParams("看看赚");
					}
				});
			}
		});
	}
	
	/* 浏览赚领取奖励 */
	public static void adLookTask(final int id, final HttpCallback callback) {
		// id is wrapped in ParamsAdLookStatus. The URL and parser match everyTask, so the two
		// requests differ only in what ParamsAdLookStatus and ParamsEveryTaskStatus put into them
		// and in the label.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.lookReward, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseEveryTask().getResponse(msg.toString(), "浏览赚");
								if (b == null) {
									int code = 0;
									String returnDesc = "浏览赚析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsAdLookStatus(id).getParams("浏览赚");
					}
				});
			}
		});
	}

	/* 拉取阅读状态 */
	public static void readNum(final HttpCallback callback) {
		// Requests Config.readNum with no caller input and parses with ResponseReadNum.
		// readNumUpload below uses its own Params and Response classes.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.readNum, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseReadNum().getResponse(msg.toString(), "拉取阅读状态");
								if (b == null) {
									int code = 0;
									String returnDesc = "拉取阅读状态解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsReadNum().getParams("拉取阅读状态");
					}
				});
			}
		});
	}
	
	/* 上报阅读次数 */
	public static void readNumUpload(final int columnId, final HttpCallback callback) {
		// columnId is an int forwarded to ParamsReadNumUpload. Nothing batches calls here; each
		// invocation submits a separate request.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.uploadReadNum, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseReadNumUpload().getResponse(msg.toString(), "上报阅读次数");
								if (b == null) {
									int code = 0;
									String returnDesc = "上报阅读次数解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsReadNumUpload(columnId).getParams("上报阅读次数");
					}
				});
			}
		});
	}
	
	/* 上报看看赚封禁  */
	public static void lookLockUpdate(final int id, final int type, final HttpCallback callback) {
		// id and type both go to ParamsLookLock in that order. The reply is parsed with
		// ResponseValidateCode, the parser queryValidateCode uses, so its Bean has that class's
		// type.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.lookLockUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseValidateCode().getResponse(msg.toString(), "上报看看赚封禁");
								if (b == null) {
									int code = 0;
									String returnDesc = "上报看看赚封禁解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsLookLock(id, type).getParams("上报看看赚封禁");
					}
				});
			}
		});
	}
	
	/* 高额赚 */
	public static void pullActive(final PullActiveLocalBean bean, final HttpCallback callback) {
		// The PullActiveLocalBean is forwarded to ParamsPullActive and captured by reference, so
		// changes the caller makes to it before the parameters are built are sent. The reply goes
		// to ResponsePullActive.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.pullActiveUrl, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponsePullActive().getResponse(msg.toString(), "高额赚");
								if (b == null) {
									int code = 0;
									String returnDesc = "高额赚解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsPullActive(bean).getParams("高额赚");
					}
				});
			}
		});
	}
	
	/* 上报悬浮随机搜 */
	public static void uploadFloatFinish(final FloatBean bean, final HttpCallback callback) {
		// The FloatBean from the floaticonapi package is wrapped in ParamsFloatFinish.
		// Config.floatFinish is the endpoint and ResponseFloatFinish the parser.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.floatFinish, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseFloatFinish().getResponse(msg.toString(), "上报悬浮随机搜");
								if (b == null) {
									int code = 0;
									String returnDesc = "上报悬浮随机搜解析失败";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsFloatFinish(bean).getParams("上报悬浮随机搜");
					}
				});
			}
		});
	}
	
	/* 上报悬浮随机搜封禁 */
	public static void uploadFloatLimite(final FloatBean bean, final HttpCallback callback) {
		// Reuses ParamsFloatFinish and ResponseFloatFinish from uploadFloatFinish with
		// Config.floatLock as the URL, so the same FloatBean is turned into parameters by the same
		// class for both endpoints.
		ThreadLoader.submit(new ThreadTask() {
			@Override
			public void doInBackground(Object... args) throws Exception {
				HttpLoader.request(Config.floatLock, "GET", new HttpCallback() {
					@Override
					public void success(final Object msg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								Bean b = new ResponseFloatFinish().getResponse(msg.toString(), "上报悬浮随机搜封禁");
								if (b == null) {
									int code = 0;
									String returnDesc = "上报悬浮随机搜解析失败封禁";
									callback.fail(code, returnDesc);
								} else {
									callback.success(b);
								}
							}
						});
					}
					
					@Override
					public void fail(final int errorCode, final String errorMsg) {
						ThreadLoader.runOnUiThread(new ThreadTask() {
							@Override
							public void doInBackground(Object... args) throws Exception {
								callback.fail(errorCode, errorMsg);
							}
						});
					}
				}, new ParamsCallback() {
					@Override
					public HttpURLConnection getHeader(HttpURLConnection conn) {
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestProperty("Content-Type", "application/json");
						return conn;
					}
					
					@Override
					public JSONObject getParams() {
						return new ParamsFloatFinish(bean).getParams("上报悬浮随机搜封禁");
					}
				});
			}
		});
	}
}
