/*
 * Static command facade for the pen. Many methods first check that the default Bluetooth adapter
 * exists and is enabled, then broadcast an intent whose action comes from BlueToothAction: either
 * a control action such as scan, connect or disconnect, or a send-data action carrying a byte
 * array. Connection state is read back from static members of BluetoothLEService. The firmware
 * check builds a JSON request from that state and answers through a CheckVersionCallback. The
 * static disconnect timestamp links disconnect to the connect overloads, which refuse to run
 * within two seconds of it.
 */
package com.dalrilor.bpen.command;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.dalrilor.bpen.network.FirmwareCallback;
import com.dalrilor.bpen.network.FirmwareApi;
import com.dalrilor.bpen.callback.CheckVersionCallback;
import com.dalrilor.bpen.callback.StoreDataCallback;
import com.dalrilor.bpen.common.BlueToothAction;
import com.dalrilor.bpen.common.CommonUtils;
import com.dalrilor.bpen.common.PenNameFilter;
import com.dalrilor.bpen.model.Biji;
import com.dalrilor.bpen.model.Pen;
import com.dalrilor.bpen.service.BluetoothLEService;
import com.dalrilor.bpen.storage.StrokeFileWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class BiBiCommand {

	/**
	 * Wall-clock millis of the last disconnect request. It is 0 until disconnect first runs, so a
	 * first connect passes the two-second guard.
	 */
	static long timedisconnect;
	
	/**
	 * Returns the connected pen, or null if none is connected.
	 * */
	public static Pen getConnectedPen() {
		BluetoothDevice device = BluetoothLEService.getConnectedDevice();
		if (device == null) {
			return null;
		}else {
			// A fresh Pen is built on each call, with RSSI fixed at 0.
			return new Pen(device, 0);
		}
	}
	
	/**
	 * Returns 0 when no pen is connected, otherwise 1 or 2 depending on the pen's name.
	 * */
	private static int checkConnect() {
		Pen pen = getConnectedPen();
		if (pen != null) {
			if (!pen.getName().contains("") && 
				!pen.getName().contains("")) {
				return 1;
			}else {
				return 2;
			}
		}else{
			return 0;
		}
	}
	
	/**
	 * check connected pen firmware
	 * */
	
	public static void checkFirmwareVersion(final CheckVersionCallback callback) {
		String curFirmwareVersion = "";
		String deviceAddr = "";
		String deviceName = "";
		int state = checkConnect();
		curFirmwareVersion = BluetoothLEService.firmwareVersion + "1";
		deviceAddr = BluetoothLEService.deviceAddress;
		deviceName = BluetoothLEService.deviceName;
		// State 0 stops here with an error. State 2 rewrites the MAC that is sent to the server.
		// State 1 sends the service's address unchanged.
		if (state == 0) {
			callback.onError(0, "没有连接设备");
			return;
		}else if (state == 2) {
			// The address is sent with its last byte decreased by one
			String addr = BluetoothLEService.deviceAddress;
			// Expects six colon-separated octets; a shorter address throws
			// ArrayIndexOutOfBoundsException here. The first five octets are copied as they are,
			// and only the last is recomputed.
			String[] arr = addr.split(":");
			StringBuilder strBlr = new StringBuilder();
			String addrStr =  BluetoothLEService.deviceAddress.replaceAll(":", "");
			strBlr.append(arr[0]);
			strBlr.append(":");
			strBlr.append(arr[1]);
			strBlr.append(":");
			strBlr.append(arr[2]);
			strBlr.append(":");
			strBlr.append(arr[3]);
			strBlr.append(":");
			strBlr.append(arr[4]);
			strBlr.append(":");
			// The sixth byte minus one, masked to 0..255 so that signed bytes and the wrap come
			// out right. 0x0A gives 9, printed "9" and padded to "09". 0x00 gives -1 & 255 = 255,
			// "FF". 0xF0 is byte -16, so -17 & 255 = 239, "EF".
			String lastAddr = Integer.toHexString(CommonUtils.hexToBytes(addrStr)[5] - 1 & 255);
			if (lastAddr.length() == 1) {
				lastAddr = "0" + lastAddr;
			}
			strBlr.append(lastAddr.toUpperCase());
			deviceAddr = strBlr.toString();
		}
		
		JsonObject json = new JsonObject();
		json.addProperty("curFirmwareVersion",curFirmwareVersion);
		json.addProperty("mac", deviceAddr);
		json.addProperty("",deviceName);
		try {
			// The call is queued, and both callbacks run later on the HTTP client's thread. So
			// this catch only covers failures while building and queueing the call, and
			// CheckVersionCallback is invoked off the caller's thread.
			FirmwareApi.postFirmwareCheck(json, new FirmwareCallback(){
				@Override
				public void onSuccess(JsonObject response) {
					String code = CommonUtils.jsonToString(response.get("code"));
					// "code" is the server's own status inside the body. Any value other than
					// "200" becomes an error with code 0.
					if (code.equals("200")) {
						// "response" holds JSON text as a string, so it is parsed a second time
						// here.
						String resp =  CommonUtils.jsonToString(response.get("response"));
						StringReader reader = new StringReader(resp);
						JsonElement element;
						// Parse the whole text as a single JSON document
						try {
							com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
							element = Streams.parse(jsonReader);
							// 10: end of document
							if (!(element instanceof JsonNull) && jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
								throw new JsonSyntaxException("Did not consume the entire document.");
							}
						} catch (com.google.gson.stream.MalformedJsonException exception) {
							// These throws escape onSuccess. FirmwareApi catches them and calls
							// onFailure, which reports onError(0, ...) to the caller.
							throw new JsonSyntaxException(exception);
						} catch (IOException exception) {
							throw new JsonIOException(exception);
						} catch (NumberFormatException exception) {
							throw new JsonSyntaxException(exception);
						}
						// A JSON null or non-object value throws IllegalStateException here and
						// takes the same failure path.
						JsonObject jsonobject = element.getAsJsonObject();

						String newstFirmware = CommonUtils.jsonToString(jsonobject.get("newstFirmware"));
						String fileurl = CommonUtils.jsonToString(jsonobject.get("fileurl"));
						// Status 1 with the newest version and its file URL. No version comparison
						// is done here.
						callback.callback(1, newstFirmware, fileurl);
					}else{
						callback.onError(0, "");
					}
				}
				@Override
				public void onFailure(JsonObject response) {
					// Network errors and unreadable replies both end here with code 0.
					callback.onError(0, "");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		
	}

	/**
	 * Unlike the rest, these are instance methods. Index 0 of Biji's page entry is the width, and
	 * index 1 is the height.
	 */
	public float getPageWidth(int pageNum) {
		return Biji.getPage(pageNum)[0];
	}
	
	public float getPageHeight(int pageNum) {
		return Biji.getPage(pageNum)[1];
	}
	
	/**
	 * Sends a three-byte send-data payload whose last byte is num. Nothing is sent while Bluetooth
	 * is off.
	 */
	public static void senddecodeingrate(Context context, byte num) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
			intent.putExtra("data", new byte[] { 0, 18, num });
			context.sendBroadcast(intent);
		}

	}
	

	/**
	 * 连接蓝牙 address：蓝牙address
	 */
	public static boolean connect(Context context, String address) {
		boolean result = false;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			// Refuses within 2000 ms of the last disconnect: with a disconnect at t, a connect at
			// t+1500 returns false and broadcasts nothing. True means only that the connect
			// broadcast went out, not that the pen connected.
			long interval = System.currentTimeMillis() - timedisconnect;
			if (interval < 2000) {
				return result;
			}
			Intent intent = new Intent(BlueToothAction.getAction("SDK_CTION_CONNECT"));
			intent.putExtra("address", address);
			context.sendBroadcast(intent);
			result = true;
		}
		return result;
	}

	/**
	 * Same guard and broadcast as connect(context, address), with an added shouldDelete extra.
	 */
	public static boolean connect(Context context, String address, boolean shouldDelete) {
		boolean result = false;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			long interval = System.currentTimeMillis() - timedisconnect;
			if (interval < 2000) {
				return result;
			}
			Intent intent = new Intent(BlueToothAction.getAction("SDK_CTION_CONNECT"));
			intent.putExtra("address", address);
			intent.putExtra("shouldDelete", shouldDelete);
			context.sendBroadcast(intent);
			result = true;
		}
		return result;
	}

	/**
	 * Same again, with a connectType extra instead.
	 */
	public static boolean connect(Context context, String address, int connectType) {
		boolean result = false;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			long interval = System.currentTimeMillis() - timedisconnect;
			if (interval < 2000) {
				return result;
			}
			Intent intent = new Intent(BlueToothAction.getAction("SDK_CTION_CONNECT"));
			intent.putExtra("address", address);
			intent.putExtra("connectType", connectType);
			context.sendBroadcast(intent);
			result = true;
		}
		return result;
	}

	/**
	 * 断开蓝牙连接
	 */
	public static void disconnect(Context context) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if(adapter != null && adapter.isEnabled()){
			// The timestamp is taken only while the adapter is enabled, so a disconnect while
			// Bluetooth is off does not hold back a later connect.
			timedisconnect = System.currentTimeMillis();
			Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_DISCONNECTED"));
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 判断是否已经了连接上笔
	 */
	public static boolean isConnect(Context context) {
		List<BluetoothDevice> list = new ArrayList<BluetoothDevice>();
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		if (null != manager) {
			// Asks the system rather than BluetoothLEService for devices connected on the GATT
			// server profile. Returns true on the first one whose name PenNameFilter accepts;
			// unnamed devices are skipped.
			list = manager.getDevicesMatchingConnectionStates(BluetoothProfile.GATT_SERVER, new int[] { BluetoothProfile.STATE_CONNECTED });
		}else {
			return false;
		}

		if (null != list) {
			for (int i = 0; i < list.size(); i++) {
				BluetoothDevice device = list.get(i);
				if (device.getName() != null 
					&& PenNameFilter.isPenName(device.getName())){
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * 获取已连接的设备地址
	 */
	public static String getConnectedDevice() {
		return BluetoothLEService.getConnectedAddress();
	}
	
	
	/**
	 * 发送开始搜索指令
	 * 
	 * @return 是否已蓝牙打开
	 */
	public static boolean startScanWithQueue(Context context) {
		// As in stopscan, the result only tells whether Bluetooth was on and the broadcast was
		// sent.
		boolean result = false;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			result = true;
			Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SCAN"));
			context.sendBroadcast(intent);
		}
		return result;
	}

	/**
	 * 发送关闭扫描指令
	 * 
	 * @return 是否已蓝牙打开
	 */
	public static boolean stopscan(Context context) {
		boolean result = false;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			result = true;
			Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_STOP_SCAN"));
			context.sendBroadcast(intent);
		}
		return result;
	}

	/*
	 * 发送模式切换命令，mode 代表数据同步方式
	 */
	public static void switchSynchronizationMode(Context context, int mode) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {		
			Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
			// The cast keeps the low eight bits, so mode 300 is sent as 44.
			intent.putExtra("data", new byte[] { 0, 13, (byte) mode });
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 提示笔Flash
	 */
	public static void notifyFlashLight(Context context) {
		// 发送闪动命令
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
			intent.putExtra("data", new byte[] {});
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 设置笔的休眠时长
	 */
	public static void setsleeptime(Context context, int time) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
			// Same truncation: a time of 256 goes out as 0.
			intent.putExtra("data", new byte[] { 0, 21, (byte) time });
			context.sendBroadcast(intent);

		}
	}

	/**
	 * This command and several below broadcast without the adapter check. state becomes the fourth
	 * payload byte, truncated to eight bits.
	 */
	public static void cameraControl(Context context, int state) {
		Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
		intent.putExtra("data", new byte[] { 0, 25, 7, (byte) state });
		context.sendBroadcast(intent);
	}

	public static void setRealtimeMaxOutPoint(Context context, int count) {
		Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
		// count is truncated the same way, so 260 is sent as 4.
		intent.putExtra("data", new byte[] { 0, 25, 15, (byte) count });
		context.sendBroadcast(intent);
	}

	public static void upgradePenFirmwareWithProgress(Context context) {
		//发送升级命令
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
			intent.putExtra("data", new byte[] {});
			context.sendBroadcast(intent);
		}
	}

	public static void BatchDataOpen(Context context) {
		//发送打开批量数据指令
		Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
		intent.putExtra("data", new byte[] {});
		context.sendBroadcast(intent);
	}

	public static void BatchDataClose(Context context) {
		//发送关闭批量数据指令
		Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
		intent.putExtra("data", new byte[] {});
		context.sendBroadcast(intent);
	}

	public static void DeleteData(Context context) {
		//发送擦除离线数据命令
		Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
		intent.putExtra("data", new byte[] { 0, 25, 8, 0 });
		context.sendBroadcast(intent);
	}

	public static void shouldFilterPointsNearStrokeEnd(Boolean shouldFilter) {
		// Unboxing a null Boolean here throws NullPointerException.
		if (shouldFilter) {
			BluetoothLEService.strokeEndFilterCount = 4;
		}else
			BluetoothLEService.strokeEndFilterCount = 0;
	
	}


	/**
	 * 发送索取离线数据命令
	 */
	public static void startSynchronizationBatchDatas(Context context) {
		Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
		intent.putExtra("data", new byte[] {});
		context.sendBroadcast(intent);
	}

	/**
	 * 发送删除笔内存中已同步的离线数据命令
	 */
	public static void deleteSynchronizedDataInPen(Context context) {
		Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
		intent.putExtra("data", new byte[] {});
		context.sendBroadcast(intent);
	}

	/**
	 * 清除笔里的数据
	 */
	public static void CleanBatchData(Context context) {
		Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
		intent.putExtra("data", new byte[] {});
		context.sendBroadcast(intent);
	}

	/**
	 * 发送询问笔剩余离线数据的字节程度
	 */
	public static void askPenToUpdateReminingDataBytes(Context context) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			
			Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
			intent.putExtra("data", new byte[] {});
			context.sendBroadcast(intent);
		}

	}

	public static int BeginSaveRawDataToFile(Context context, String Path, String strID) {
		// The rate command with 1 goes out before the file is created, whatever createFile
		// returns. The int result comes straight from StrokeFileWriter.
		senddecodeingrate(context, (byte)1);
		return StrokeFileWriter.getInstance().createFile(context, Path, strID);
	}


	public static String CloseSaveRawDataToFile(){
		// Closing and reading use the same StrokeFileWriter singleton that BeginSaveRawDataToFile
		// opened.
		return StrokeFileWriter.getInstance().closeFile();
	}
	
	public static int ReadRawDataFromFile(Context context, String path, StoreDataCallback callback){
		return StrokeFileWriter.getInstance().readFile(context, path, callback);
	}

}
