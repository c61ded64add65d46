/*
 * Tests PrintUtil.printTicket by giving it a Robolectric Bluetooth socket whose output stream is
 * piped into an in-memory reader, then checking the captured bytes decoded as GBK. The helpers
 * build goods, consume entries and a ticket with fixed shop, order and totals, and each test adds
 * only the member or guest fields it checks. The member test pins the ESC/POS header and tail
 * bytes and the padded column lines. The guest test checks how the payment, card, change and
 * member lines differ without a member.
 */
package com.valrabex.meiyi.action.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** A receipt written to a Bluetooth printer; Robolectric's socket shadow stands in for the printer. */
@RunWith(RobolectricTestRunner.class)
public class PrintUtilTest {

    private static final String SPP = "00001101-0000-1000-8000-00805F9B34FB";

    private static byte[] print(PrintTicket ticket) throws Exception {
        BluetoothSocket socket = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.fromString(SPP));
        // The pipe holds 64 KiB (1 << 16) and is drained only after printTicket returns on this
        // same thread, so a larger receipt would block the write.
        PipedInputStream printer = new PipedInputStream(1 << 16);
        shadowOf(socket).setOutputStream(new PipedOutputStream(printer));
        PrintUtil.printTicket(socket, ticket);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read gives -1 only once the writing end is closed and emptied, so this loop ends only if
        // printTicket closes the socket's output stream.
        for (int n; (n = printer.read(buf)) > 0; ) received.write(buf, 0, n);
        return received.toByteArray();
    }

    private static PrintGood good(String name, String code, double price, int number, String empname,
                                  PrintConsumelist... consumes) {
        PrintGood good = new PrintGood();
        good.setPiname(name);
        good.setPicode(code);
        good.setPrice(price);
        good.setNumber(number);
        // The subtotal is price times number, e.g. 50 × 2 = 100, printed as 100.00 in the goods
        // line.
        good.setSubtotal(price * number);
        good.setEmpname(empname);
        good.setConsumelist(Arrays.asList(consumes));
        return good;
    }

    private static PrintConsumelist consume(String type, String name, int num) {
        PrintConsumelist c = new PrintConsumelist();
        c.setConsumetype(type);
        c.setVipcodeorvipitemname(name);
        c.setConsumenum(num);
        return c;
    }

    private static PrintTicket ticket(List<PrintGood> goods) {
        PrintTicket t = new PrintTicket();
        t.setDeptname("美丽店");
        t.setOrderno("SO1001");
        t.setOrdertime("2026-12-17 10:00");
        t.setDetailedlist(goods);
        // These totals fit the goods the tests build: 3 pieces (2 + 1) and 250 (100 + 150), with
        // 10 off the whole order.
        t.setTotle(3);
        t.setOrdertotalmoney(250);
        t.setDiscount(10);
        t.setTel("0571-1234");
        t.setStatement("谢谢惠顾");
        return t;
    }

    /**
     * Returns the first start at or after from where part occurs in data, or -1 if there is none;
     * each window is copied, which is fine for receipt-sized arrays.
     */
    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) return i;
        }
        return -1;
    }

    @Test
    public void memberReceiptReachesThePrinterAsGbkLinesAndEscPosCommands() throws Exception {
        PrintTicket t = ticket(Arrays.asList(
                good("洗发", "P01", 50, 2, "小王", consume("balance", "余额", 1), consume("card", "疗程卡", 2)),
                good("护理", null, 150, 1, null)));
        t.setCustomername("张三");
        t.setGreadname("金卡");
        t.setPayAmount(300);
        t.setBackAmount(50);

        byte[] out = print(t);
        String text = new String(out, "GBK");

        // header: centred, double size, then back to normal
        assertArrayEquals(new byte[]{0x1B, 0x61, 0x01, 0x1D, 0x21, 0x11}, Arrays.copyOf(out, 6));
        // The shop name and a blank line start right after the six command bytes, at offset 6.
        assertTrue(indexOf(out, "美丽店\n\n".getBytes("GBK"), 0) == 6);
        assertTrue(indexOf(out, new byte[]{0x1D, 0x21, 0x00}, 0) > 6);
        assertTrue(text.contains("流水号：SO1001\n"));
        assertTrue(text.contains("交易时间：2026-12-17 10:00\n"));
        // Code in 21 left-aligned columns, then price, quantity and subtotal right-aligned in 9
        // each: 48 columns, the width of the dotted separator.
        assertTrue(text.contains(String.format("%-21s%9s%9s%9s", "P01", "50.00", "2", "100.00")));
        // A null code leaves the first column blank.
        assertTrue(text.contains(String.format("%-21s%9s%9s%9s", "", "150.00", "1", "150.00")));
        assertTrue(text.contains("服务员工：小王\n"));
        // one dotted separator: between the two items only
        assertEquals(1, text.split("\\.{48}\n", -1).length - 1);
        // String.format pads to 20 Java chars, not GBK bytes; the discount line below pads to 18.
        assertTrue(text.contains(String.format("%-20s", "总件数：3") + "总计：￥250.00\n"));
        assertTrue(text.contains(String.format("%-20s", "实收：￥300.00") + "找零：￥50.00\n"));
        // member: the balance entry names the payment, the other entries are the cards used
        assertTrue(text.contains(String.format("%-18s", "整单优惠：￥10.00") + "付款方式：余额\n"));
        // The card entry prints its name, then x and its consumenum, here 2.
        assertTrue(text.contains("使用卡券：疗程卡 x2\n"));
        assertTrue(text.contains("会员信息：张三(金卡)\n"));
        assertTrue(text.contains("门店电话：0571-1234\n"));
        // No address was set on the ticket, so that line is left out entirely.
        assertTrue(!text.contains("门店地址"));
        assertTrue(text.contains("谢谢惠顾\n"));
        // feed 3 + 6 lines, then a half cut at the very end
        byte[] tail = {0x1B, 0x64, 0x03, 0x1B, 0x64, 0x06, 0x1D, 0x56, 0x01};
        assertArrayEquals(tail, Arrays.copyOfRange(out, out.length - tail.length, out.length));
    }

    @Test
    public void guestReceiptTakesThePaymentFromTheFirstEntryAndSkipsChange() throws Exception {
        // No customer name, pay or back amount is set; the first entry is cash and a balance entry
        // follows it.
        PrintTicket t = ticket(Collections.singletonList(
                good("洗发", "P01", 50, 1, null, consume("cash", "现金", 1), consume("balance", "余额", 1))));

        String text = new String(print(t), "GBK");

        // The payment comes from the first entry even though a balance entry follows.
        assertTrue(text.contains(String.format("%-18s", "整单优惠：￥10.00") + "付款方式：现金\n"));
        assertTrue(!text.contains("使用卡券"));
        // Without pay and back amounts no 实收 line is printed.
        assertTrue(!text.contains("实收"));
        // Without a customer name the member line shows 无.
        assertTrue(text.contains("会员信息：无\n"));
    }
}
