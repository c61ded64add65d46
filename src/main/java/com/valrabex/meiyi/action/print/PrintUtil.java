/*
 * Prints a PrintTicket as a receipt on a Bluetooth printer by writing GBK-encoded text mixed with
 * HexUtils command bytes to the socket's output stream. The one method runs from top to bottom:
 * store heading, order number and time, a column header, a block per item, totals, optional cash
 * paid and change, then discount with payment method and, for members, used cards and coupons.
 * Member and store details, the statement, a paper feed and a half cut follow. Each section writes
 * its alignment command before its text.
 */
package com.valrabex.meiyi.action.print;

import android.bluetooth.BluetoothSocket;

import com.valrabex.meiyi.action.utils.DoubleUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 
* @ClassName PrintUtil.java
* @Description 蓝牙小票打印
 */
public class PrintUtil {
    /**
     * Static and reassigned from the socket at the start of each call; the catch block reads it to
     * close the stream after a failure.
     */
    private static OutputStream mOutputStream;

    /**
     * A failure partway leaves a partly printed ticket: nothing is rolled back, and the exception
     * reaches the caller after the stream is closed.
     */
    public static void printTicket(BluetoothSocket mBluetoothSocket, PrintTicket printTicket) throws IOException {
        try {
            mOutputStream = mBluetoothSocket.getOutputStream();
            byte[] data;

            mOutputStream.write(HexUtils.alignCenter());
            mOutputStream.write(HexUtils.textSize(2));
            // Every string goes through GBK, where each Chinese character takes 2 bytes, while the
            // String.format widths below count characters.
            data = (printTicket.getDeptname() + "\n\n").getBytes("gbk");
            mOutputStream.write(data);
            mOutputStream.flush();
            mOutputStream.write(HexUtils.alignLeft());
            // Normal size is restored right after the heading, so only the store name prints
            // large.
            mOutputStream.write(HexUtils.textSizeNormal());
            data = ("流水号：" + printTicket.getOrderno() + "\n").getBytes("gbk");
            mOutputStream.write(data);
            data = ("交易时间：" + printTicket.getOrdertime() + "\n").getBytes("gbk");
            mOutputStream.write(data);
            mOutputStream.flush();
            mOutputStream.write(HexUtils.alignCenter());
            data = ("------------------------------------------------\n").getBytes("gbk");
            mOutputStream.write(data);
            mOutputStream.flush();
            mOutputStream.write(HexUtils.alignLeft());
            // The label has 9 characters, so padding to 13 adds 4 spaces; its 8 Chinese characters
            // take 2 bytes each, which makes this cell 21 bytes. Each 2-character label padded to
            // 7 is 9 bytes, so the header is 48 bytes, the same as an item row.
            data = String.format("%-13s", "商品名称/商品条码").getBytes("gbk");
            mOutputStream.write(data);
            data = String.format("%7s", "单价").getBytes("gbk");
            mOutputStream.write(data);
            data = String.format("%7s", "数量").getBytes("gbk");
            mOutputStream.write(data);
            data = String.format("%7s", "小计").getBytes("gbk");
            mOutputStream.write(data);
            mOutputStream.flush();
            mOutputStream.write(HexUtils.alignCenter());
            data = ("------------------------------------------------\n").getBytes("gbk");
            mOutputStream.write(data);
            mOutputStream.flush();

            if (printTicket.getDetailedlist() != null && printTicket.getDetailedlist().size() > 0) {
                for (int i = 0; i < printTicket.getDetailedlist().size(); i++) {
                    PrintGood printGood = printTicket.getDetailedlist().get(i);
                    mOutputStream.write(HexUtils.alignLeft());
                    data = (printGood.getPiname() + "\n").getBytes("gbk");
                    mOutputStream.write(data);
                    mOutputStream.write(HexUtils.alignLeft());
                    // A 21-character cell plus three 9-character cells makes 48, the header's
                    // width. Longer barcodes are not cut and push the numbers to the right.
                    data = String.format("%-21s", printGood.getPicode() == null ? "" : printGood.getPicode()).getBytes("gbk");
                    mOutputStream.write(data);

                    String price = DoubleUtil.decimalToString(printGood.getPrice());
                    data = String.format("%9s", price).getBytes("gbk");
                    mOutputStream.write(data);
                    data = String.format("%9s", printGood.getNumber()).getBytes("gbk");
                    mOutputStream.write(data);

                    String subtotal = DoubleUtil.decimalToString(printGood.getSubtotal());
                    data = String.format("%9s", subtotal).getBytes("gbk");
                    mOutputStream.write(data);
                    mOutputStream.write(HexUtils.alignLeft());
                    data = ("\n").getBytes("gbk");
                    mOutputStream.write(data);

                    // A null name drops the line, while an empty string still prints the label.
                    if (printGood.getEmpname() != null) {
                        mOutputStream.write(HexUtils.alignLeft());
                        data = ("服务员工：" + printGood.getEmpname() + "\n").getBytes("gbk");
                        mOutputStream.write(data);
                    }

                    mOutputStream.flush();

                    if (printGood.getSaleempnames() != null) {
                        mOutputStream.write(HexUtils.alignLeft());
                        data = ("销售员工：" + printGood.getSaleempnames() + "\n").getBytes("gbk");
                        mOutputStream.write(data);
                    }

                    mOutputStream.flush();
                    // Dotted separators go only between items, so the last item runs straight into
                    // the dashed rule.
                    if (i != printTicket.getDetailedlist().size() - 1) {
                        mOutputStream.write(HexUtils.alignCenter());
                        data = ("................................................\n").getBytes("gbk");
                        mOutputStream.write(data);
                        mOutputStream.flush();
                    }
                }
            }

            mOutputStream.write(HexUtils.alignCenter());
            data = ("------------------------------------------------\n").getBytes("gbk");
            mOutputStream.write(data);
            mOutputStream.flush();
            mOutputStream.write(HexUtils.alignLeft());

            // The label plus a count of 3 is 5 characters, so 15 spaces are added before the
            // total.
            String leftColumn = String.format("%-20s", "总件数：" + printTicket.getTotle());
            String rightColumn = "总计：￥" + DoubleUtil.decimalToString(printTicket.getOrdertotalmoney());
            data = (leftColumn + rightColumn + "\n").getBytes("gbk");
            mOutputStream.write(data);

            // Only payAmount is tested against its -1 default; backAmount is printed beside it
            // whatever it holds.
            if (printTicket.getPayAmount() != -1) {
                leftColumn = String.format("%-20s", "实收：￥" + DoubleUtil.decimalToString(printTicket.getPayAmount()));
                rightColumn =  "找零：￥" + DoubleUtil.decimalToString(printTicket.getBackAmount());
                data = (leftColumn + rightColumn + "\n").getBytes("gbk");
                mOutputStream.write(data);
            }


            // Non-member: records from all items are merged in item order, and the first record's
            // name is shown as the payment method whatever its type. With no records, only the
            // discount prints.
            if (printTicket.getCustomername() == null) { // 非会员
                if (printTicket.getDetailedlist() != null && printTicket.getDetailedlist().size() > 0) {
                    List<PrintConsumelist> allPrintList = new ArrayList<PrintConsumelist>();
                    for (int j = 0; j < printTicket.getDetailedlist().size(); j++) {
                        PrintGood printGood = printTicket.getDetailedlist().get(j);
                        // addAll needs a non-null list from every item, here and again in the
                        // member branch.
                        allPrintList.addAll(printGood.getConsumelist());
                    }
                    String balanceName = null;

                    if (allPrintList.size() > 0) {
                        balanceName = allPrintList.get(0).getVipcodeorvipitemname();
                    }

                    // The discount takes an 18-character column; the payment label is appended
                    // only when a name was found.
                    String keyDis = String.format("%-18s", "整单优惠：￥" +  DoubleUtil.decimalToString(printTicket.getDiscount()));
                    data = (keyDis + ((balanceName == null) ? "" : ("付款方式：" + balanceName)) + "\n").getBytes("gbk");
                    mOutputStream.write(data);
                    mOutputStream.flush();
                }
            } else { // 会员
                if (printTicket.getDetailedlist() != null && printTicket.getDetailedlist().size() > 0) {
                    List<PrintConsumelist> allPrintList = new ArrayList<PrintConsumelist>();
                    List<PrintConsumelist> consumeList = new ArrayList<PrintConsumelist>();
                    for (int j = 0; j < printTicket.getDetailedlist().size(); j++) {
                        PrintGood printGood = printTicket.getDetailedlist().get(j);
                        allPrintList.addAll(printGood.getConsumelist());
                    }
                    String balanceName = null;
                    // 余额消费作为付款方式，其余作为使用的卡券

                    for (int i = 0; i < allPrintList.size(); i++) {
                        PrintConsumelist printConsume = allPrintList.get(i);
                        // With several balance records, the last name wins; the match is
                        // case-sensitive, and a null type counts as a coupon.
                        if ("balance".equals(printConsume.getConsumetype())) {
                            balanceName = printConsume.getVipcodeorvipitemname();
                        } else {
                            consumeList.add(printConsume);
                        }
                    }
                    String keyDis = String.format("%-18s", "整单优惠：￥" + DoubleUtil.decimalToString(printTicket.getDiscount()));
                    data = (keyDis + ((balanceName == null) ? "" : ("付款方式：" + balanceName)) + "\n").getBytes("gbk");
                    mOutputStream.write(data);
                    mOutputStream.flush();

                    if (consumeList.size() > 0) {
                        for (int y = 0; y < consumeList.size(); y++) {
                            if (y == 0) {
                                // The label is 5 characters, so %-5s adds nothing; in GBK it is 10
                                // bytes, the same as the 10 spaces that indent later coupons, so
                                // their names line up.
                                String key = String.format("%-5s", "使用卡券：");
                                data = (key + consumeList.get(y).getVipcodeorvipitemname() + " x" +
                                        consumeList.get(y).getConsumenum() + "\n").getBytes("gbk");
                                mOutputStream.write(data);
                            } else {
                                String key = String.format("%-10s", "");
                                data = (key + consumeList.get(y).getVipcodeorvipitemname() + " x" +
                                        consumeList.get(y).getConsumenum() + "\n").getBytes("gbk");
                                mOutputStream.write(data);
                            }
                        }
                        mOutputStream.flush();
                    }
                }
            }
            // 会员信息
            mOutputStream.write(HexUtils.alignCenter());
            data = ("------------------------------------------------\n").getBytes("gbk");
            mOutputStream.write(data);
            mOutputStream.flush();
            // Uses the same null test as the payment section, so the member line matches the
            // layout chosen there.
            if (printTicket.getCustomername() == null) {
                mOutputStream.write(HexUtils.alignLeft());
                data = ("会员信息：无" + "\n").getBytes("gbk");
                mOutputStream.write(data);
                mOutputStream.flush();
            } else {
                mOutputStream.write(HexUtils.alignLeft());
                data = ("会员信息：" + printTicket.getCustomername() + "(" + printTicket.getGreadname() + ")" + "\n").getBytes("gbk");
                mOutputStream.write(data);
                mOutputStream.flush();
            }
            if (printTicket.getTel() != null) {
                mOutputStream.write(HexUtils.alignLeft());
                data = ("门店电话：" + printTicket.getTel() + "\n").getBytes("gbk");
                mOutputStream.write(data);
                mOutputStream.flush();
            }
            if (printTicket.getAddr() != null) {
                mOutputStream.write(HexUtils.alignLeft());
                data = ("门店地址：" + printTicket.getAddr() + "\n").getBytes("gbk");
                mOutputStream.write(data);
                mOutputStream.flush();
            }
            mOutputStream.write(HexUtils.alignCenter());
            data = ("------------------------------------------------\n").getBytes("gbk");
            mOutputStream.write(data);
            mOutputStream.flush();
            // 声明
            if (printTicket.getStatement() != null) {
                mOutputStream.write(HexUtils.alignLeft());
                data = (printTicket.getStatement() + "\n").getBytes("gbk");
                mOutputStream.write(data);
                mOutputStream.flush();

            }

            // Single digits read the same in hex, so these feed 3 and then 6 lines before
            // paperCut(false) sends the half cut.
            mOutputStream.write(HexUtils.advanceLine(3));
            mOutputStream.flush();
            mOutputStream.write(HexUtils.advanceLine(6));//走纸
            mOutputStream.write(HexUtils.paperCut(false));//半切
            mOutputStream.flush();
            // Closed only after the last flush; each call fetches the stream again from its
            // socket.
            mOutputStream.close();

        } catch (Exception e) {
            // Catches everything, prints it, closes the stream if one was set and rethrows the
            // same exception. The throws IOException clause still holds, because only IOException
            // or unchecked exceptions can reach this block.
            e.printStackTrace();
            if (mOutputStream != null) {
                try {
                    mOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            throw e;
        }
    }
}
