/*
 * A waste drop-off screen that talks to one collection device over Bluetooth LE while loading the
 * device's waste types and the user's points from the server. initData reads the stored user and
 * the device serial number, asks the presenter for the type list, and one second later starts
 * Bluetooth, which scans for a device whose advertised name equals that serial number and connects
 * to it. After services are found, notifications are switched on, and the finished descriptor
 * write sends the user id. Tapping a type sends its id; each notification triggers a read, and
 * onCharacteristicRead acts on the packet's first byte: points, weight, error codes or a
 * device-side logout. Completed drops collect in putList, which the summary popup totals, and
 * leaving the screen runs a disconnect handshake with the device.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.PutData;
import com.priredor.meidianapp.mvp.bean.RubbishBean;
import com.priredor.meidianapp.mvp.bean.RubbishTotal;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.bean.UserIntegral;
import com.priredor.meidianapp.mvp.contact.RubbishContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.presenter.RubbishPresenter;
import com.priredor.meidianapp.mvp.ui.adapter.PutinAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewCustom;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewPut;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewPutfinish;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewPuting;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewSureOrCancel;
import com.priredor.meidianapp.utils.BleProtocol;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.StringUtils;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.socks.library.KLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Describe: 投放
 */

public class PutinActivity extends BaseActivity<RubbishContact.Presenter> implements RubbishContact.View {


    @BindView(R.id.putin_phone)
    TextView putinPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.putin_img)
    CircleImageView putinImg;
    @BindView(R.id.putin_name)
    TextView putinName;
    @BindView(R.id.putin_integral)
    TextView putinIntegral;
    @BindView(R.id.ble_device)
    TextView bleDevice;
    @BindView(R.id.tv_ble_status)
    TextView tv_ble_status;
    @BindView(R.id.go_back_img)
    ImageView go_back_img;
    PutinAdapter putinAdapter;
    private static final String TAG = "PutinActivity";
    private static final UUID UUID_CHARREAD = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    /**
     * The service and characteristic looked up in onServicesDiscovered; that one characteristic
     * carries commands, notifications and reads alike.
     */
    static final UUID UUID_SERVER = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    private static final UUID
            CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID = UUID.fromString(
            "00002902-0000-1000-8000-00805f9b34fb");
    static final UUID UUID_CHARWRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID UUID_ADV_SERVER = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");

    private ScanCallback mScanCallback;
    private BluetoothGattCallback mBluetoothGattCallback;
    private BroadcastReceiver blueToothValueReceiver;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDevice mBluetoothDevice;
    private BluetoothManager mBluetoothManager;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Set only in onServicesDiscovered; read, write and enableNotify do nothing while it is null,
     * so any command sent before discovery is dropped without error.
     */
    BluetoothGattCharacteristic mCharacteristic;
    /**
     * Comes from the launching intent and serves twice: as the request parameter for the type list
     * and as the exact advertised name the scan callback must match.
     */
    private String seriesNo;
    User user;
    /**
     * Stored on item tap and read later, when the device's points packet arrives, to label the
     * drop.
     */
    int rubbishTypeId;
    /**
     * One entry per weighed drop; when the summary is shown, totalBean is appended as the last
     * row.
     */
    List<RubbishBean> putList = new ArrayList<>();
    int putPosition;
    /**
     * Neighbourhood name from the type-list response, shown in the connection status text.
     */
    String nName;
    /**
     * A single reused summary row; onFinishClick removes it before re-summing, so the total is
     * neither counted nor listed twice.
     */
    RubbishBean totalBean = new RubbishBean(-1);
    PopViewPut popViewPut;
    PopViewPutfinish popViewPutfinish;
    /**
     * Created when a points packet arrives and completed and stored when the weight packet
     * follows, so points must come before weight for each drop.
     */
    RubbishBean currentPut;
    /**
     * True only once the target characteristic is found, false again after a disconnect; it gates
     * type taps and decides whether leaving sends the disconnect packet.
     */
    boolean isConnection; //是否连接
    /**
     * Cleared by status packet 0x05/0x05 and checked 500 ms after the disconnect packet; it is
     * reset to true after the warning so that a later attempt can leave.
     */
    boolean canloginOut = true;
    PopViewSureOrCancel finishPop;
    PopViewSureOrCancel toastPop;
    PopViewPuting popViewPuting;
    private PopViewCustom disConnectPop;

    @Override
    public RubbishPresenter initPresenter() {
        return new RubbishPresenter();
    }


    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_putin;
    }

    /**
     * Sets up the two-column type grid and the popups, which chain together: the drop result leads
     * to the summary, the summary to the leave prompt, and the leave prompt closes the screen.
     * initCallBack runs last so the scan and GATT callbacks exist before the delayed Bluetooth
     * start uses them.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        final PutinActivity activity = this;
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new SpacingDecoration(DensityUtil.dip2px(activity, 15), DensityUtil.dip2px(activity, 15), false));
        putinAdapter = new PutinAdapter();
        recyclerView.setAdapter(putinAdapter);


        // Single-button dialog whose confirm closes the screen; it is reused for every message
        // that ends the session.
        finishPop = new PopViewSureOrCancel(activity);
        finishPop.setCancelGone();
        finishPop.setOnSureOrCancelListener(new PopViewSureOrCancel.OnSureOrCancelListener() {
            @Override
            public void onSure() {
                activity.finish();
            }
        });


        // Single-button dialog for device error messages; no listener is set here.
        toastPop = new PopViewSureOrCancel(activity);
        toastPop.setCancelGone();

        popViewPuting = new PopViewPuting(activity);
        disConnectPop = new PopViewCustom(activity);
        disConnectPop.setTitle(getString(R.string.error_login_out2));
        disConnectPop.setOnSureOrCancelListener(new PopViewCustom.OnSureOrCancelListener() {
            @Override
            public void onSure() {
                // When connected, the device is first told the user is leaving, then after 500 ms
                // the screen closes unless a 0x05/0x05 reply in the meantime cleared canloginOut.
                if (activity.isConnection) {

                    //连接断开
                    write(BleProtocol.sendDisConnectData());
                    // Posting through a view runs the check on the main thread after the delay,
                    // leaving time for the device reply to be read.
                    activity.recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.canloginOut) {
                                activity.finish();
                            } else {
                                activity.finishPop.setTitle("设备端正在投放，设备不能退出登录");
                                activity.canloginOut = true;
                                activity.finishPop.showPopView();
                            }
                        }
                    }, 500);
                } else {
                    activity.finish();
                }
            }

            @Override
            public void onCancel() {
                // Cancel also leaves, but without sending the disconnect packet; onDestroy still
                // drops the GATT link.
                activity.finish();
            }
        });

        popViewPut = new PopViewPut(activity);
        popViewPut.setOnBtnClickListener(new PopViewPut.OnBtnClickListener() {
            @Override
            public void onFinishClick() {


                // Sums points and weights of all drops. For drops scored 3 and 2 with weights
                // "1.2" and "0.35", the total row gets score 5 and weight "1.55"; BigDecimal adds
                // the decimal strings exactly instead of in float.
                BigDecimal bigDecimal = new BigDecimal(0);


                if (activity.putList.contains(totalBean)) {
                    activity.putList.remove(totalBean);
                }
                int score = 0;
                for (int i = 0; i < activity.putList.size(); i++) {

                    score += activity.putList.get(i).getScore();

                    // Drops without a weight string are skipped, because new BigDecimal of an
                    // empty string would throw.
                    if (!TextUtils.isEmpty(activity.putList.get(i).getTotalWeight())) {
                        bigDecimal = bigDecimal.add(new BigDecimal(activity.putList.get(i).getTotalWeight()));
                    }
                }

                totalBean.setScore(score);
                totalBean.setRubbishTypeName("总量");
                totalBean.setTotalWeight("" + bigDecimal);
                // Added last so the total is the final row the summary popup shows.
                activity.putList.add(totalBean);

                activity.popViewPutfinish.setPopData(activity.putList);
                activity.popViewPutfinish.showPopView();
            }

            @Override
            public void onContinueClick() {

            }
        });

        popViewPutfinish = new PopViewPutfinish(activity);
        popViewPutfinish.setOnBtnClickListener(new PopViewPutfinish.OnBtnClickListener() {
            @Override
            public void onFinishClick() {
                activity.disConnectPop.showPopView();
            }

            @Override
            public void onContinueClick() {
            }
        });

        putinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Ignores rapid repeat taps so a type id is not sent twice.
                if (!DoubleUtils.isFastDoubleClick()) {

                    if (activity.isConnection) {
                        activity.popViewPuting.showPopView();
                        // Type id and position are saved before the write because the device's
                        // answer comes later in onCharacteristicRead, which needs both to build
                        // currentPut.
                        activity.rubbishTypeId = activity.putinAdapter.getItem(position).getRubbishTypeId();
                        activity.putPosition = position;
                        activity.write(BleProtocol.sendRbIdData(activity.rubbishTypeId));
                    } else {
                        activity.showToast(activity.getString(R.string.error_connection));
                    }
                }
            }
        });

        // The back arrow shares the leave prompt with the hardware back key handled in onKeyDown.
        go_back_img.setOnClickListener(view16 -> activity.disConnectPop.showPopView());

        initCallBack();
    }


    @Override
    public void initData() {

        // The logged-in user is kept as a JSON string under "user_info"; its id is later sent to
        // the device in onDescriptorWrite.
        user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        seriesNo = getIntent().getStringExtra("seriesNo");

        final PutinActivity activity = this;
        // Bluetooth starts one second after the screen loads; until then no receiver is registered
        // and no scan runs.
        putinPhone.postDelayed(() -> activity.initBluetooth(), 1000);

        putinName.setText(user.getUserName());
        putinPhone.setText(user.getTelphone());
        ImageLoaderUtil.LoadImageDefault(PutinActivity.this, user.getAppHeadImgUrl(), putinImg, R.mipmap.ic_default_avatar);

        // In the shown code this dialog is dismissed by a failed type-list response, by
        // stopNewScan, or by the connection callbacks.
        showLoadingDialog("");
        JSONObject json = new JSONObject();
        json.put("seriesNo", seriesNo);
        // Body is the JSON object {"seriesNo": <serial>}, sent with content type application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        mPresenter.getDeviceRubbishTypeList(requestBody);

        // The points request runs alongside the type-list request; neither waits for the other.
        GetUserScoreInfo();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that leaving always goes through the disconnect prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            disConnectPop.showPopView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @TargetApi(21)
    private void initBluetooth() {
        // 蓝牙状态监听广播
        final PutinActivity activity = this;
        // Reacts to the system Bluetooth switch: turning it off closes any drop dialog, and
        // turning it on starts a scan. That also covers the case where Bluetooth was off and the
        // user enabled it from the system prompt below.
        blueToothValueReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    // A missing extra yields 1000, which matches no state and lands in the default
                    // branch.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1000);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_OFF:
                            KLog.d(TAG, "蓝牙已关闭");

                            activity.runOnUiThread(() -> {
                                activity.dismissLoadingDialog();
                                activity.popViewPut.dismiss();
                                activity.popViewPutfinish.dismiss();
                                activity.popViewPuting.dismiss();
                            });

                            break;
                        case BluetoothAdapter.STATE_ON:
                            KLog.d(TAG, "蓝牙已打开");
                            scanNew();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            KLog.d(TAG, "正在关闭蓝牙");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            KLog.d(TAG, "正在打开蓝牙");
                            break;
                        default:
                            KLog.d(TAG, "未知状态");
                            break;
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(blueToothValueReceiver, filter);

        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        // A phone without Bluetooth gets a message whose confirm closes the screen; the receiver
        // is already registered and is removed in onDestroy.
        if (mBluetoothAdapter == null) {
            // 手机不支持蓝牙，关闭流程；
            finishPop.setTitle("手机不支持蓝牙，无法在手机上投放垃圾");
            finishPop.showPopView();
            return;
        }

        if (mBluetoothAdapter.isEnabled()) {
            // 手机打开蓝牙，开始扫描
            KLog.d(TAG, "mBluetoothAdapter.isEnabled");
            scanNew();
        } else {
            // 手机蓝牙没有打开
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The prompt is started as a new task; its result is not awaited, and the state
            // receiver starts scanning once Bluetooth is on.
            enableIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PutinActivity.this.startActivity(enableIntent);
        }
    }

    @TargetApi(21)
    private void connect(BluetoothDevice device) {
        // autoConnect false makes a direct connection attempt; progress arrives in
        // mBluetoothGattCallback, which initCallBack built earlier.
        mBluetoothGatt = device.connectGatt(this, false, mBluetoothGattCallback);
    }

    @TargetApi(21)
    final void disConnect() {
        if (mBluetoothGatt != null) {
            // The resulting STATE_DISCONNECTED callback closes the GATT client and updates the
            // status text.
            mBluetoothGatt.disconnect();
        }
    }

    @TargetApi(21)
    final void read() {
        if (mBluetoothGatt != null && mCharacteristic != null) {
            // The value is not returned here; it arrives asynchronously in onCharacteristicRead.
            mBluetoothGatt.readCharacteristic(mCharacteristic);
        }
    }

    @TargetApi(21)
    final void write(byte[] bytes) {
        if (mBluetoothGatt != null && mCharacteristic != null) {
            KLog.d(TAG, "开始写 uuid：" + mCharacteristic.getUuid().toString() +
                    " hex:" + StringUtils.byte2HexStr(bytes) + " str:" + new String(bytes));
            // Write type 1 is the platform's write-without-response mode, so onCharacteristicWrite
            // only logs the local send.
            mCharacteristic.setWriteType(1);
            mCharacteristic.setValue(bytes);
            mBluetoothGatt.writeCharacteristic(mCharacteristic);
        }
    }

    @TargetApi(21)
    final void enableNotify() {
        if (mBluetoothGatt != null && mCharacteristic != null) {
            // 0x2902 is the standard Client Characteristic Configuration descriptor: writing it
            // turns the device's notifications on.
            BluetoothGattDescriptor descriptor = mCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
            // setCharacteristicNotification enables delivery only on the phone side; the
            // descriptor write below is what asks the device to send.
            boolean b = mBluetoothGatt.setCharacteristicNotification(mCharacteristic, true);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
            KLog.d(TAG, "中央设备开启通知 结果:" + b);
        } else {
            KLog.d(TAG, "开启通知失败");
        }
    }

    @TargetApi(21)
    private void initCallBack() {
        final PutinActivity activity = this;
        // With no scan filters every nearby advertiser reaches this callback; devices with a null
        // name never match because equals(null) is false.
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                KLog.i(TAG, "onScanResult: callbackType:" + callbackType + " result:" + result);
                if (activity.seriesNo.equals(result.getDevice().getName())) {
                    KLog.i(TAG, "发现Ble Server");
                    activity.mBluetoothDevice = result.getDevice();
                    // Scanning stops, and the loading dialog closes, before connecting, so a later
                    // result for the same device cannot start a second connection.
                    activity.stopNewScan();
                    activity.connect(activity.mBluetoothDevice);
                }
            }
        };

        mBluetoothGattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                KLog.i(TAG, "onConnectionStateChange status:" + status + " newState:" + newState);

                // GATT callbacks run off the main thread, so view updates are posted with
                // runOnUiThread and skipped once the screen is finishing.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {  //连接断开
                    KLog.i(TAG, "STATE_DISCONNECTED");
                    activity.isConnection = false;
                    activity.runOnUiThread(() -> {
                        if (!activity.isFinishing()) {
                            activity.bleDevice.setText("未连接设备：" + activity.nName);
                            activity.tv_ble_status.setText("蓝牙未连接");
                            activity.dismissLoadingDialog();
                        }
                    });
                    // Closing releases this client; a new connection would need another
                    // connectGatt.
                    gatt.close();
                } else if (newState == BluetoothProfile.STATE_CONNECTED) {  //链接成功
                    KLog.i(TAG, "STATE_CONNECTED");
                    KLog.i(TAG, "start discoverServices");
                    // Connected only means the link is up; the screen counts as connected after
                    // discovery finds the characteristic.
                    gatt.discoverServices();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                KLog.i(TAG, "onServicesDiscovered status:" + status);
                BluetoothGattService service = gatt.getService(UUID_SERVER);
                // If the service or characteristic is missing, nothing happens and isConnection
                // stays false, so type taps keep showing the not-connected message.
                if (service != null) {
                    activity.mCharacteristic = service.getCharacteristic(UUID_CHARWRITE);
                    if (activity.mCharacteristic != null) {
                        KLog.i(TAG, "获取到目标特征");
                        activity.isConnection = true;
                        // Starts the chain: the descriptor write completes in onDescriptorWrite,
                        // which sends the user id.
                        activity.enableNotify();

                        activity.runOnUiThread(() -> {
                            if (!activity.isFinishing()) {
                                activity.bleDevice.setText("已连接设备：" + activity.nName);
                                activity.tv_ble_status.setText("蓝牙已连接");
                                activity.dismissLoadingDialog();
                            }
                        });
                    }
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

                KLog.i(TAG, "onCharacteristicRead status:" + status + " value:" + StringUtils.byte2HexStr(characteristic.getValue()));
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
                // Packets are fetched by the read that onCharacteristicChanged starts; the first
                // byte says what the packet holds, and for 0x05 the second byte is the error code.
                byte[] value = characteristic.getValue();
                if (value == null) {
                    return;
                }
                switch (value[0]) {
                    case 0x03:
                        //积分
                        int putScore = BleProtocol.handIntData(value);
                        // The drop is labelled from the type saved on tap, using the adapter row
                        // at putPosition.
                        activity.currentPut = new RubbishBean();
                        activity.currentPut.setRubbishTypeId(activity.rubbishTypeId);
                        activity.currentPut.setRubbishTypeName(activity.putinAdapter.getItem(activity.putPosition).getRubbishTypeName());
                        activity.currentPut.setScore(putScore);
                        KLog.i(TAG, "投放积分==" + putScore);
                        break;
                    case 0x04:
                        float putWeight = BleProtocol.handFloatData(value);
                        // The float becomes text, 2.5f giving "2.5", which is the string later
                        // summed with BigDecimal in onFinishClick.
                        activity.currentPut.setTotalWeight(putWeight + "");
                        activity.putList.add(activity.currentPut);
                        // The result popup is filled here on the callback thread and shown on the
                        // main thread, after the in-progress popup closes.
                        activity.popViewPut.setPopData(activity.currentPut);
                        activity.runOnUiThread(() -> {
                            activity.popViewPuting.dismiss();
                            activity.popViewPut.showPopView();
                        });
                        KLog.i(TAG, "投放重量=====" + putWeight);
                        break;
                    case 0x05:
                        // The code checks are separate ifs, but the packet holds one code byte, so
                        // at most one branch runs per packet.
                        if (0x01 == value[1]) {
                            //电子秤未配置
                            KLog.i(TAG, "电子秤未配置=====");
                            activity.toastPop.setTitle(activity.getString(R.string.error_weight));
                            activity.runOnUiThread(() -> {
                                activity.dismissLoadingDialog();
                                activity.popViewPuting.dismiss();
                                activity.toastPop.showPopView();
                            });
                        }
                        if (0x02 == value[1]) {
                            //投放失败
                            KLog.i(TAG, "投放失败=====");
                            activity.toastPop.setTitle(activity.getString(R.string.error_put));
                            activity.runOnUiThread(() -> {
                                activity.popViewPuting.dismiss();
                                activity.toastPop.showPopView();
                            });
                        }
                        if (0x03 == value[1]) {
                            //称重失败
                            KLog.i(TAG, "称重失败=====");
                            activity.toastPop.setTitle(activity.getString(R.string.error_weight2));
                            activity.runOnUiThread(() -> {
                                activity.popViewPuting.dismiss();
                                activity.toastPop.showPopView();
                            });

                        }
                        if (0x04 == value[1]) {
                            //设备端有人正在投放
                            KLog.i(TAG, "设备端正在投放=====");
                            activity.toastPop.setTitle(activity.getString(R.string.error_device_put));
                            activity.runOnUiThread(() -> {
                                activity.popViewPuting.dismiss();
                                activity.toastPop.showPopView();
                            });

                        }

                        if (0x05 == value[1]) {
                            //设备端有人正在投放
                            KLog.i(TAG, "设备端正在投放=====手机退出登录");
                            // No dialog here; the flag is read by the delayed check in the leave
                            // prompt, which then shows the device-busy warning instead of closing.
                            activity.canloginOut = false;
                        }


                        if (0x06 == value[1]) {
                            KLog.i(TAG, "投放失败=====");
                            activity.toastPop.setTitle(activity.getString(R.string.error_puting));
                            activity.runOnUiThread(() -> {
                                activity.popViewPuting.dismiss();
                                activity.toastPop.showPopView();
                            });
                        }


                        break;
                    case 0x06:
                        //主动断开蓝牙
                        KLog.i(TAG, "自动退出=====");
                        // The device ended the session: the link is dropped and a message appears
                        // whose confirm closes the screen.
                        activity.disConnect();
                        activity.runOnUiThread(() -> {
                            activity.dismissLoadingDialog();
                            activity.popViewPuting.dismiss();
                            activity.finishPop.setTitle(activity.getString(R.string.error_login_out));
                            activity.finishPop.showPopView();
                        });

                        break;
                }

            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                KLog.i(TAG, "onCharacteristicWrite status:" + status + " value:" + StringUtils.byte2HexStr(characteristic.getValue()));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                KLog.i(TAG, "onCharacteristicChanged value:" + StringUtils.byte2HexStr(characteristic.getValue()));
                // The pushed value is only logged; a fresh read follows, so every packet is
                // handled in onCharacteristicRead.
                activity.read();
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                KLog.i(TAG, "onDescriptorRead status:" + status + " value:" + StringUtils.byte2HexStr(descriptor.getValue()));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                KLog.i(TAG, "onDescriptorWrite status:" + status + " value:" + StringUtils.byte2HexStr(descriptor.getValue()));
                // GATT runs one operation at a time, so the first packet, identifying the user to
                // the device, goes once the notification switch is written.
                activity.write(BleProtocol.sendUserIdData(activity.user.getUserId()));
            }
        };
    }

    @TargetApi(21)
    final void scanNew() {
        // Low-latency scanning favours finding the device quickly; the dialog stays up until
        // stopNewScan or a connection callback closes it.
        showLoadingDialog("蓝牙连接中...");
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        List<ScanFilter> filters = new ArrayList<>();
        // The filter list is empty, so matching happens entirely by name in mScanCallback.
        mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, settings, mScanCallback);
    }

    @TargetApi(21)
    private void stopNewScan() {
        dismissLoadingDialog();
        // Stopping needs the same callback instance that started the scan.
        mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
    }


    /**
     * 获取用户积分接口
     */
    public void GetUserScoreInfo() {
        final PutinActivity activity = this;
        RetrofitApi.getInstance().getUserScoreInfo().
                compose(RxSchedulers.<DataResult<UserIntegral>>applySchedulers())
                .compose(PutinActivity.this.<DataResult<UserIntegral>>bindToLife())
                .subscribe(new BaseObserver<DataResult<UserIntegral>>() {
                    @Override
                    public void onSuccess(DataResult<UserIntegral> dataResult) {
                        if (dataResult.isSuccess()) {
                            activity.putinIntegral.setText(dataResult.getData().getTotalScore() + "积分");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }


    @Override
    public void getTotalRubbish(DataResult<RubbishTotal> dataResult) {
    }

    @Override
    public void getRubbishTypeList(DataResult<PutData> dataResult) {

        if (dataResult.isSuccess()) {
            putinAdapter.setNewData(dataResult.getData().getTypeList());
            nName = dataResult.getData().getNeighborhoodName();
            // The text follows the current link state, so it is correct whether the connection or
            // this response came first.
            bleDevice.setText(isConnection ? "已连接设备：" + nName : "未连接设备：" + nName);

        } else {
            dismissLoadingDialog();
            showToast(dataResult.getMessage());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 广播在延迟初始化蓝牙后才注册
        if (blueToothValueReceiver != null) {
            unregisterReceiver(blueToothValueReceiver);
        }

        // 页面关闭时停止仍在进行的扫描
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()
                && mBluetoothAdapter.getBluetoothLeScanner() != null) {
            mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
        }

        // Drops the link if one was made; the disconnect callback then closes the GATT client.
        disConnect();
    }

}
