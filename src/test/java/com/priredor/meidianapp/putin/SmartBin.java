// Stands in for the smart bin, a device: a Bluetooth LE peripheral that advertises its series number as its name,
// played through Robolectric's Bluetooth shadows (its advertisement reaches the phone's active LE scans, and a
// phone's connectGatt reaches it through ShadowBluetoothDevice's connection interceptor), with service 0xFFE5 and
// characteristic 0xFFE1 (write, read, notify, and the 0x2902 switch). It speaks utils/BleProtocol: 0x01 opens the
// session of that user, 0x02 opens the door of that rubbish type, 0x06 ends the session. What the user drops into the
// open door (drop) is weighed and recorded with the server replacement as the bin's own call
// Device/RubbishPutIn {seriesNo, userId, rubbishTypeId, weight}, and the phone is told 0x03 score then 0x04 weight,
// or 0x05 and a code when the bin can't do it. Like any BLE peripheral it notifies only a phone that has switched
// notifications on through the 0x2902 descriptor. It lives with the tests because the shadows are test-scope.
package com.priredor.meidianapp.putin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.robolectric.Shadows.shadowOf;

public class SmartBin {

    private static final UUID SERVICE = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID SWITCH = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** How often the bin advertises while no phone is connected, in ms. */
    private static final long ADVERTISING = 100;

    private final String seriesNo;
    private final BluetoothDevice device;
    /**
     * The bin keeps this one characteristic for every connection. tell overwrites its value before
     * each notification, so the value is always the last frame sent.
     */
    private final BluetoothGattCharacteristic characteristic;
    private final BluetoothGattService service;
    /** The bin's own controller: every packet, door and scale event is handled here, one at a time. */
    private final ExecutorService controller = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "smart bin");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Advertising rounds and link set-up are posted to the main looper, so they run only as that
     * looper runs and not on the controller thread.
     */
    private final Handler air = new Handler(Looper.getMainLooper());
    private final Runnable advertise = this::advertise;

    /**
     * volatile because connected() reads it on the caller's thread while the controller thread
     * sets and clears it.
     */
    private volatile BluetoothGatt link;
    /**
     * These are written and read only in tasks run on the controller thread, so they need no
     * locking.
     */
    private BluetoothGattCallback phone;
    private boolean notifying;
    /** Whose session is open (0: nobody's), who the connected phone said it is, and the open door's type (0: shut). */
    private int userId;
    /**
     * Compared with userId to tell whether the open session belongs to the phone now linked:
     * userId 7 with phoneUser 0 means another phone's session is still open.
     */
    private int phoneUser;
    private int openType;
    private boolean scaleReady = true;

    public SmartBin(String seriesNo, String address) {
        this.seriesNo = seriesNo;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // The name set here is the series number that scan filters and the advertisement carry.
        shadowOf(device).setName(seriesNo);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ
                | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(SWITCH,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic);
        // The advertising loop never stops: every round reposts itself, and it only skips sending
        // while a link is up.
        air.post(advertise);
    }

    /** The user drops this much rubbish (kg) into the open door; the door shuts and the scale weighs it. */
    public void drop(double kg) throws Exception {
        // get() blocks the caller until weigh has run on the controller, including its server
        // post, so the test can check the server right after. An exception in weigh comes back
        // wrapped by get().
        controller.submit(() -> weigh(kg)).get();
    }

    /** The scale is unplugged or not yet calibrated: the bin can't weigh. */
    public void scaleOff() throws Exception {
        // Once off, every later 0x02 that passes the session checks is refused with code 0x01.
        // Nothing shown turns the scale back on.
        controller.submit(() -> scaleReady = false).get();
    }

    /** The bin ends the phone's session itself (its own end button, or it timed out). */
    public void end() throws Exception {
        // The state is cleared even when no phone is listening, because tell sends nothing without
        // a link and switched-on notifications.
        controller.submit(() -> {
            userId = 0;
            phoneUser = 0;
            openType = 0;
            tell(new byte[]{0x06});
        }).get();
    }

    /** Waits until the bin has handled everything the phone has sent so far. */
    public void settle() throws Exception {
        // The executor is single-threaded and runs tasks in order, so this empty task finishes
        // only after every earlier packet, door or scale task has run.
        controller.submit(() -> { }).get();
    }

    public boolean connected() {
        // Stays false between connectGatt and the moment the posted task in accept sets the link.
        return link != null;
    }

    private void advertise() {
        // getBluetoothLeScanner gives null while the adapter is off, and then the round only
        // reschedules.
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (link == null && scanner != null) {
            byte[] name = seriesNo.getBytes(StandardCharsets.UTF_8);
            // Flags take 3 bytes and the name header 2. For seriesNo "AB" that is 7 bytes: 02 01
            // 06, then 03 09 41 42, where 03 counts the type byte and the two name bytes.
            ByteBuffer adv = ByteBuffer.allocate(name.length + 5);
            adv.put((byte) 2).put((byte) 0x01).put((byte) 0x06);
            adv.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv.array()), -60,
                    SystemClock.elapsedRealtimeNanos());
            ShadowBluetoothLeScanner radio = Shadow.extract(scanner);
            // A copy is walked because a scan callback may stop its scan and change the active
            // list during the loop.
            for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(radio.getActiveScans())) {
                if (scan.scanCallback() != null && heard(scan, result)) {
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }
        air.postDelayed(advertise, ADVERTISING);
    }

    private static boolean heard(ShadowBluetoothLeScanner.ScanParams scan, ScanResult result) {
        // A scan without filters hears every advertisement. Otherwise one matching filter is
        // enough.
        if (scan.scanFilters() == null || scan.scanFilters().isEmpty()) {
            return true;
        }
        for (ScanFilter filter : scan.scanFilters()) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    /** A phone called connectGatt: the bin takes the link, and the connection comes up from its side. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        // The app's callback is wrapped so the bin sees descriptor writes, characteristic writes
        // and disconnects before the app does.
        shadow.setGattCallback(new Radio(app));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        // The link comes up a moment later, once connectGatt has returned to the phone.
        air.post(() -> controller.execute(() -> {
            link = gatt;
            phone = app;
            // Each new link starts with notifications off, so the phone must write the 0x2902
            // switch again before it hears anything.
            notifying = false;
            shadow.notifyConnection(device.getAddress());
        }));
    }

    /** What passes between the phone and the bin over the link: the bin hears writes, the phone hears the rest. */
    private class Radio extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Radio(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only a disconnect still matching the current link clears it, so a late disconnect
            // from an old link can't drop a newer one. The session and door are cleared only when
            // the session was this phone's user.
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                controller.execute(() -> {
                    if (link == gatt) {
                        link = null;
                        if (userId == phoneUser) {
                            userId = 0;
                            openType = 0;
                        }
                        phoneUser = 0;
                    }
                });
            }
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only the exact enable value switches notifications on. Any other value written, such
            // as the disable value, switches them off.
            boolean on = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            controller.execute(() -> notifying = on);
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            // The value is copied now because a later write, or tell's setValue, may replace it
            // before the controller runs the task.
            byte[] packet = c.getValue().clone();
            // The app is called right away while the packet is only queued, so the app can hear of
            // its write before the bin has handled it. settle() waits for that.
            controller.execute(() -> {
                if (link == gatt) {
                    receive(packet);
                }
            });
            app.onCharacteristicWrite(gatt, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value, int status) {
            app.onCharacteristicRead(gatt, c, value, status);
        }
    }

    private void receive(byte[] packet) {
        // arg is a big-endian int from bytes 1 to 4: 01 00 00 00 2A asks to open the session of
        // user 42. Shorter packets give arg 0.
        int arg = packet.length >= 5 ? ByteBuffer.wrap(packet, 1, 4).getInt() : 0;
        switch (packet[0]) {
            case 0x01:
                // Reopening the same user's session is accepted again. Only a different user is
                // refused while a session is open.
                if (userId != 0 && userId != arg) {
                    refuse(0x04);
                } else {
                    userId = arg;
                    phoneUser = arg;
                }
                break;
            case 0x02:
                // Ownership is checked first: while another phone's session is open, this phone
                // gets code 0x04 even if the scale is off or the door is open.
                if (userId != phoneUser) {
                    refuse(0x04);
                } else if (userId == 0) {
                    refuse(0x02);
                } else if (!scaleReady) {
                    refuse(0x01);
                } else if (openType != 0) {
                    refuse(0x06);
                } else {
                    // A short 0x02 packet gives arg 0, which leaves the door shut.
                    openType = arg;
                }
                break;
            case 0x06:
                // A session can't end while the door is open. A 0x06 from a phone that doesn't own
                // the session is ignored without a reply.
                if (openType != 0) {
                    refuse(0x05);
                } else if (userId == phoneUser) {
                    userId = 0;
                    phoneUser = 0;
                }
                break;
            default:
                break;
        }
    }

    private void weigh(double kg) {
        // Dropping while the door is shut records nothing and sends nothing.
        if (openType == 0) {
            return;
        }
        int type = openType;
        // The door shuts before any check, so a refused or failed weighing still needs a new 0x02.
        openType = 0;
        if (kg <= 0) {
            refuse(0x03);
            return;
        }
        JSONObject body = new JSONObject();
        body.put("seriesNo", seriesNo);
        // userId is read at weighing time, so it names whoever holds the session now.
        body.put("userId", userId);
        body.put("rubbishTypeId", type);
        body.put("weight", kg);
        JSONObject reply = post("Device/RubbishPutIn", body);
        // A reply that is missing or not successful gives the phone code 0x02 and records nothing
        // on the bin's side.
        if (reply == null || !reply.getBooleanValue("IsSuccess")) {
            refuse(0x02);
            return;
        }
        JSONObject putin = reply.getJSONObject("Data");
        // Score 10 goes out as 03 00 00 00 0A. The weight is a big-endian float: 1.5 goes out as
        // 04 3F C0 00 00.
        tell(ByteBuffer.allocate(5).put((byte) 0x03).putInt(putin.getIntValue("score")).array());
        tell(ByteBuffer.allocate(5).put((byte) 0x04).putFloat(putin.getFloatValue("weight")).array());
    }

    private void refuse(int code) {
        tell(new byte[]{0x05, (byte) code});
    }

    /** Sets the characteristic to the frame and notifies the phone, which then reads it. */
    private void tell(byte[] frame) {
        // A frame sent while no phone listens is dropped, not kept for later.
        if (link == null || !notifying) {
            return;
        }
        characteristic.setValue(frame);
        phone.onCharacteristicChanged(link, characteristic, frame);
    }

    private static JSONObject post(String path, JSONObject body) {
        try {
            // The md.server system property can point the bin at another server base. The path is
            // added straight after it, so the base must end in "/".
            String server = System.getProperty("md.server", "http://127.0.0.1:18080/");
            HttpURLConnection http = (HttpURLConnection) new URL(server + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                in.transferTo(text);
            }
            // Any failure, whether connection, error status (HttpURLConnection throws from
            // getInputStream) or parsing, returns null, which weigh turns into refusal code 0x02.
            return JSON.parseObject(text.toString("UTF-8"));
        } catch (Exception unreachable) {
            return null;
        }
    }
}
