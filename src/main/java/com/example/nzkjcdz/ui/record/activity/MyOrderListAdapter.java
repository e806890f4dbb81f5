/*
 * Binds a list of order beans to ListView rows, showing each order's cost and balance in yuan, its
 * name and time, and a check image. The list reference is shared with the creator, so items added
 * to it appear after notifyDataSetChanged. Row clicks do not change selection here; they pass the
 * position and the whole list to OnCheckImageListener, which toggles the flag and asks for a
 * redraw, after which getView repaints the check image.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.record.bean.JsonMyOrder;

import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<JsonMyOrder.OrderlistBean> _orderlistBeans;
    private OnCheckImageListener mOnCheckImageListener;
    public MyOrderListAdapter(FragmentActivity activity,  List<JsonMyOrder.OrderlistBean> _orderlistBeans, MyOrderListAdapter.OnCheckImageListener mOnCheckImageListener) {
        this.context = activity;
        this._orderlistBeans = _orderlistBeans;
        this.mOnCheckImageListener = mOnCheckImageListener;
        // layoutInflater stays null when no activity is passed, and getView would then fail on its
        // first inflate.
        if (null != this.context) {
            layoutInflater = LayoutInflater.from(this.context);
        }
    }

    @Override
    public int getCount() {
        return _orderlistBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return _orderlistBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Recycled rows carry their ViewHolder in the tag, so findViewById runs only when a row is
        // first inflated.
        ViewHolder viewHolder = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.order_lv_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String sFormula = "";
        // An empty cost string counts as zero before parsing, and the value is in hundredths, so
        // "1250" becomes 12.5 and shows as "-12.5元".
        if (_orderlistBeans.get(position).getCast().equals("")) {
            sFormula = "0";
        } else {
            sFormula = _orderlistBeans.get(position).getCast();
        }

        double price = Double.parseDouble(sFormula) / 100;
        String balanceString = "";
        // The balance follows the same rule: an empty string means zero, and the parsed number is
        // divided by 100.
        if (_orderlistBeans.get(position).getAccountCast().equals("")){
            balanceString = "0";
        }
        else{
            balanceString = _orderlistBeans.get(position).getAccountCast();
        }
        double balance = Double.parseDouble(balanceString)/100;
        viewHolder.tv_cast.setText("-"+price+"元");
        viewHolder.tv_name.setText(_orderlistBeans.get(position).getOrdername());
        viewHolder.tv_type.setText("余额:"+balance+"元");
        viewHolder.tv_time.setText(_orderlistBeans.get(position).getCasttime());
        //1、判断是否开过发票
        if ( ! _orderlistBeans.get(position).isIfInvoice()){
            //显示checkbox
            viewHolder.check_box.setVisibility(View.VISIBLE);
        }else{
            viewHolder.check_box.setVisibility(View.GONE);
        }
        // The image is set in both branches because a recycled row may still show the previous
        // item's state.
        if (_orderlistBeans.get(position).isSelect()){
            viewHolder.check_box.setImageResource(R.mipmap.check_yes);
        }else{
            viewHolder.check_box.setImageResource(R.mipmap.checkbox_no);
        }

        // A new listener is attached on every bind so that the captured position matches the item
        // now in this row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCheckImageListener.onCheckListener(position,_orderlistBeans);
            }
        });
        return view;
    }

    public interface OnCheckImageListener{
        void onCheckListener(int position, List<JsonMyOrder.OrderlistBean> _orderlistBeans);
    }

    public class ViewHolder {
        TextView tv_cast;
        TextView tv_name;
        TextView tv_type;
        TextView tv_time;
        ImageView check_box;
        public ViewHolder(View view) {
            tv_cast = view.findViewById(R.id.tv_cast);
            tv_name = view.findViewById(R.id.tv_name);
            tv_type = view.findViewById(R.id.tv_type);
            tv_time = view.findViewById(R.id.tv_time);
            check_box = view.findViewById(R.id.check_box);
        }
    }

}
