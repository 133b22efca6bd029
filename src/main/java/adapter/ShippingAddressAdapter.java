/*
 * Lists PreMemberAddress entries in item_shipping_address rows. Each row has an icon for the
 * default address, name, mobile, full address, and edit, delete and set-default buttons. Each bind
 * attaches three new listeners. They hold this adapter and the row position and read addresses,
 * addressManager and context from it when clicked. Delete and set-default go to the
 * ShippingAddressHelper created in the constructor, and edit starts the update screen.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ShippingAddressHelper;
import app.model.PreMemberAddress;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ShippingAddressAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    // Package-private so the default and delete listeners can call it.
    ShippingAddressHelper addressManager;
    // Package-private and read by every listener at click time, not at bind time, so a listener
    // always indexes the current list.
    ArrayList addresses = null;
    Context context;


    /**
     * 构造函数
     *
     * @param context 调用者的界面上下文
     */
    public ShippingAddressAdapter(Context context, ArrayList addresses) {
        this.inflater = LayoutInflater.from(context);
        this.addresses = addresses;
        this.context = context;
        addressManager = new ShippingAddressHelper(context);
    }

    // Only swaps the list reference; the view redraws after the caller calls notifyDataSetChanged.
    public void setAddresses(ArrayList addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.item_shipping_address, null);
            holder = new ViewHolder();
            holder.editButton = (LinearLayout) view.findViewById(R.id.item_msa_edit);
            holder.deleteButton = (LinearLayout) view.findViewById(R.id.item_msa_delete);
            holder.defaultButton = (LinearLayout) view.findViewById(R.id.item_msa_default);
            holder.nameView = (TextView) view.findViewById(R.id.item_msa_name);
            holder.mobileView = (TextView) view.findViewById(R.id.item_msa_mobile);
            holder.addressView = (TextView) view.findViewById(R.id.item_msa_address);
            holder.defaultIcon = (ImageView) view.findViewById(R.id.item_msa_ivdefault);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // "1" shows the default icon and "0" the not-default icon. Any other value leaves the icon
        // this recycled view showed before.
        if ("1".equals(((PreMemberAddress) addresses.get(position)).getDefaults())) {
            holder.defaultIcon.setImageResource(R.drawable.sa_default);
        } else if ("0".equals(((PreMemberAddress) addresses.get(position)).getDefaults())) {
            holder.defaultIcon.setImageResource(R.drawable.sa_nodefault);
        }
        // With only one address the delete button is INVISIBLE, which hides it but keeps its
        // space. With two or more it shows on every row.
        if (addresses.size() == 1) {
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(((PreMemberAddress) addresses.get(position)).getName());
        holder.mobileView.setText(((PreMemberAddress) addresses.get(position)).getMobile());
        // The four parts are joined with no separator, and a null part appears as the text "null".
        holder.addressView.setText(((PreMemberAddress) addresses.get(position)).getProvince() + ((PreMemberAddress) addresses.get(position)).getCity() + ((PreMemberAddress) addresses.get(position)).getArea() + ((PreMemberAddress) addresses.get(position)).getAddress());


        // The position is passed to each listener's constructor and stored there, so each click
        // acts on the index this row had when it was bound.
        final int p = position;
        holder.defaultButton.setOnClickListener(new ShippingDefaultClickListener(this, p));
        holder.editButton.setOnClickListener(new ShippingEditClickListener(this, p));
        holder.deleteButton.setOnClickListener(new ShippingDeleteClickListener(this, p));
        return view;
    }

    // 优化listview性能
    private class ViewHolder {
        private LinearLayout editButton;
        private LinearLayout deleteButton;
        private LinearLayout defaultButton;
        private TextView nameView;
        private TextView mobileView;
        private TextView addressView;
        private ImageView defaultIcon;
    }
}
