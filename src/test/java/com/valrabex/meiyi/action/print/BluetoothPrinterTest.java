/*
 * Tests the receipt printer path that starts when the main screen opens: asking for the Bluetooth
 * permission, offering the Bluetooth settings, choosing the bonded printer, and writing a posted
 * PrintTicket to the printer's socket. Robolectric shadows stand in for the adapter, the device
 * and the socket; the test reaches the same socket the app connects, and points its output at a
 * pipe that it reads as the paper. Timed retries are driven by advancing the clock 2000 ms, and
 * failures are seen as toasts and as whether the chooser dialog is showing.
 */
package com.valrabex.meiyi.action.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.action.MainActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The receipt printer from the main screen's start: Bluetooth switched on, the bonded printer chosen, a PrintTicket
 * printed over the serial port profile. Robolectric's Bluetooth shadows stand in for the printer.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterTest {
    private static final String PRINTER = "00:11:22:33:44:55";
    private final AppHost host = new AppHost();
    /**
     * The adapter shadowed by Robolectric; each test sets whether it is enabled and which devices
     * are bonded.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @After
    public void stop() {
        host.stop();
    }

    private static void bondPrinter(BluetoothAdapter adapter) {
        // Bonds a single device, so the chooser lists exactly one entry, which choose reads at
        // position 0.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(PRINTER);
        shadowOf(printer).setName("Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    /**
     * Gives the AlertDialog that is showing now, or null; the tests assert null to show that no
     * chooser was offered.
     */
    private AlertDialog chooser() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) return (AlertDialog) dialog;
        }
        return null;
    }

    private void choose(String entry) {
        ListView list = chooser().getListView();
        // Entries read as name#address, so the one entry must be the bonded printer.
        assertEquals(entry, list.getAdapter().getItem(0));
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        host.idle();
    }

    /** The socket that the app opens to the printer over SPP (the shadows hand out one). */
    private BluetoothSocket printerSocket() throws Exception {
        return adapter.getRemoteDevice(PRINTER).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    /** The printer's paper: what reaches the socket's output. */
    private static PipedInputStream paper(BluetoothSocket socket) throws Exception {
        // A 65536-byte pipe buffer holds a whole ticket, so the app's write doesn't block while
        // the test, on the same thread, has not read it yet.
        PipedInputStream paper = new PipedInputStream(1 << 16);
        shadowOf(socket).setOutputStream(new PipedOutputStream(paper));
        return paper;
    }

    private static String printed(PipedInputStream paper) throws Exception {
        // Reads only the bytes already written and decodes them as GBK, so a ticket must be
        // printed before this is called.
        byte[] bytes = new byte[paper.available()];
        new DataInputStream(paper).readFully(bytes);
        return new String(bytes, "GBK");
    }

    /**
     * Only the order number varies, so finding it in the output shows which ticket was printed.
     */
    private static PrintTicket ticket(String orderno) {
        PrintTicket ticket = new PrintTicket();
        ticket.setDeptname("美丽店");
        ticket.setOrderno(orderno);
        return ticket;
    }

    @Test
    public void switchesBluetoothOnConnectsTheChosenPrinterAndPrints() throws Exception {
        // Bluetooth is left off in this test, so login alone leads to the permission request.
        MainActivity main = host.loginToMain();
        // Bluetooth is off: the app asks for the permission to switch it on.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.BLUETOOTH_ADMIN}, request.requestedPermissions);
        shadowOf(host.app).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN);
        // The permission result is handed to the activity by hand, which is what makes it switch
        // the adapter on.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(adapter.isEnabled());
        // No bonded device yet: 2 s later it offers the Bluetooth settings, where the printer is paired.
        host.advance(2000);
        AlertDialog settings = chooser();
        assertEquals("蓝牙没有打开，或没有配对设备\n是否在设定界面中打开？", ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
        host.click(settings.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, open.intent.getAction());
        bondPrinter(adapter);
        // Settings return with nothing, but a device is bonded by then, so the app goes on to the
        // chooser.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        host.idle();
        assertEquals("请选择已配对的设备", ((TextView) chooser().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        choose("Printer#" + PRINTER);
        BluetoothSocket socket = printerSocket();
        // The wait is needed because the connection is made off the main thread.
        host.waitFor("the printer connected", socket::isConnected);

        PipedInputStream paper = paper(socket);
        EventBus.getDefault().post(ticket("SO2001"));
        assertTrue(printed(paper).contains("SO2001"));
    }

    @Test
    public void aFailedWriteKeepsTheTicketForTheNextConnection() throws Exception {
        // Permission, an enabled adapter and a bonded device are set up before login, so the
        // chooser opens straight away, with no permission request and no settings offer.
        shadowOf(host.app).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf(adapter).setEnabled(true);
        bondPrinter(adapter);
        host.loginToMain();
        choose("Printer#" + PRINTER);
        BluetoothSocket socket = printerSocket();

        // The link drops with Bluetooth: the write fails, the app switches Bluetooth back on.
        shadowOf(adapter).setEnabled(false);
        // A pipe with nothing reading it throws on write, which makes the print fail.
        shadowOf(socket).setOutputStream(new PipedOutputStream());
        EventBus.getDefault().post(ticket("SO2002"));
        assertTrue(adapter.isEnabled());
        assertNull(chooser());

        // 2 s later it reconnects to the printer chosen before and prints the kept ticket.
        PipedInputStream paper = paper(socket);
        host.advance(2000);
        host.waitFor("the kept ticket printed", () -> available(paper) > 0);
        assertTrue(printed(paper).contains("SO2002"));
        // The reconnect reuses the printer chosen before, without offering the chooser again.
        assertNull(chooser());
    }

    @Test
    public void aSlowPrinterLeavesTheScreenFreeAndOneThatIsOffIsTriedOnce() throws Exception {
        shadowOf(host.app).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf(adapter).setEnabled(true);
        bondPrinter(adapter);
        host.loginToMain();
        // The printer takes its time to answer: choosing it returns at once.
        BluetoothSocket socket = printerSocket();
        // With connect blocked, a choice that connected on the main thread would hang until the
        // helper thread below unblocks it.
        shadowOf(socket).blockConnect();
        CountDownLatch chosen = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // Waits for the latch, or up to 10 s, then marks that it answered and releases the blocked
        // connect.
        new Thread(() -> {
            try {
                chosen.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            answered.set(true);
            shadowOf(socket).unblockConnect();
        }).start();
        choose("Printer#" + PRINTER);
        // Still false here, so choosing returned while the connection was still waiting.
        assertFalse(answered.get());

        // It turns out to be off: that connection times out, so does the one a ticket asks for, and that is all.
        shadowOf(socket).setConnectException(new IOException("read failed, socket might closed or timeout, read ret: -1"));
        shadowOf(socket).setOutputStream(new PipedOutputStream());
        int toasts = ShadowToast.shownToastCount();
        // With a connect exception set, closing the socket makes the connection fail, and one more
        // toast appears.
        socket.close();
        host.waitFor("the timeout toast", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("蓝牙连接超时", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(ticket("SO2003"));
        // The ticket asks for one more connection, which fails the same way and shows a second
        // toast.
        host.waitFor("the next timeout toast", () -> ShadowToast.shownToastCount() > toasts + 1);
        host.advance(2000);
        // After 2000 ms more there are still only two new toasts, so neither failure led to
        // another try.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // Releases the helper thread so it doesn't wait out its 10 s.
        chosen.countDown();
    }

    /**
     * Wraps the checked exception so the check can run inside a waitFor lambda.
     */
    private static int available(PipedInputStream paper) {
        try {
            return paper.available();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
