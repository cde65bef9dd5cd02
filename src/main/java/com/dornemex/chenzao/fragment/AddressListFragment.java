/*
 * Shows the signed-in user's addresses as a list that grows page by page from the server.
 * loadAddressList requests page pageIndex for the user id read from preferences, and the response
 * arrives through loadHandler. handleAddressListResult then appends that page to addressItems, the
 * list the adapter was built on, and adds a placeholder row with a null id while pages remain. The
 * static methods let the listener and handler classes read and change this fragment's private
 * state, and deleteAddress sends its request with deleteHandler as the receiver.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.bean.AddressItem;
import com.dornemex.bean.AddressListResp;
import com.dornemex.bean.BaseResp;
import com.dornemex.chenzao.R;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressFragmentBackClickListener;
import unnamed.AddressDeleteHandler;
import unnamed.AddressItemClickListener;
import unnamed.AddressItemLongClickListener;
import unnamed.AddressListAdapter;
import unnamed.AddressListLoadHandler;

public class AddressListFragment extends SuperFragment {
    private String userId;
    private ListView listView;
    private AddressListAdapter adapter;
    /**
     * Backing list handed to the adapter when it is first built; later pages are added to it in
     * place, so replacing it would detach it from the adapter.
     */
    private List<AddressItem> addressItems;// 全部地址列表
    private List<AddressItem> pageItems;// 每次返回的列表
    /**
     * Next page to request, starting at 1; handleAddressListResult advances it after every page it
     * appends.
     */
    private int pageIndex = 1;
    /**
     * Zero means not yet known; it is set once, from the first response whose count is non-zero.
     */
    private int pageCount = 0;
    private boolean isLoading = false;
    private int deletePosition;
    private TextView emptyView;
    private ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here so loadAddressList, which runs after the view exists, can put it in the
        // request.
        userId = SharedPreferenceUtil.getInfoString(activity, "user_id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Issued after onCreateView, so listView and emptyView are set by the time a response is
        // handled.
        loadAddressList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.address_list, container, false);
        initView();

        return view;
    }

    public void initView() {
        listView = (ListView) view.findViewById(R.id.address_list_listview);
        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        titleText.setText("地址选择");
        backButton = (ImageView) view.findViewById(R.id.back_image);
        emptyView = (TextView) view.findViewById(R.id.address_list_empty_textview);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new AddressFragmentBackClickListener(this));
        listView.setOnItemClickListener(new AddressItemClickListener(this));
        listView.setOnItemLongClickListener(new AddressItemLongClickListener(this));
    }

    /**
     * Merges one page of a response into the list; it touches listView and emptyView, so it must
     * run after initView.
     */
    public static void handleAddressListResult(AddressListFragment fragment, AddressListResp result) {
        if (fragment.pageItems == null) {
            fragment.pageItems = new ArrayList<AddressItem>();
        }
        if (fragment.addressItems == null) {
            fragment.addressItems = new ArrayList<AddressItem>();
        }
        // Rounds count over pages of ten up: a count of 25 gives (25 - 1) / 10 + 1 = 3 pages, and
        // a count of 10 gives 1.
        if (fragment.pageCount == 0 && result.count != 0) {
            fragment.pageCount = (result.count - 1) / 10 + 1;
            System.out.println("pageSumNew = " + fragment.pageCount);

        }

        fragment.pageItems.clear();
        fragment.pageItems = result.address;
        // Visibility follows this page alone: a null or empty page hides the list and shows the
        // empty text.
        if (fragment.pageItems != null && fragment.pageItems.size() > 0) {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }

        // Built once, on the shared addressItems, so later pages only need notifyDataSetChanged.
        if (fragment.adapter == null) {
            fragment.adapter = new AddressListAdapter(fragment, fragment.activity,
                    fragment.addressItems);
            fragment.listView.setAdapter(fragment.adapter);
        }

        // With a count of zero nothing is appended and pageIndex stays where it is.
        if (fragment.pageCount != 0) {
            // After the first page the last row is the null-id placeholder appended by the
            // previous call, since that call still had pages left.
            if (fragment.pageIndex != 1) {
                // 删除加载项
                fragment.adapter.remove(fragment.adapter.getItem(fragment.adapter
                        .getCount() - 1));
            }

            fragment.addressItems.addAll(fragment.pageItems);
            // The post-increment compares first and then advances: with 3 pages, page 1 gives 3 >
            // 1 and a placeholder, page 2 gives 3 > 2 and a placeholder, page 3 gives 3 > 3 and
            // none, leaving pageIndex at 4.
            if (fragment.pageCount > fragment.pageIndex++) {
                AddressItem item = new AddressItem();
                // The null id is what sets this row apart from real addresses.
                item.id = null;
                fragment.addressItems.add(item);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests pageIndex as it stands, so it fetches the next page rather than starting over.
     */
    public static void refreshAddressList(AddressListFragment fragment) {
        fragment.loadAddressList();
    }

    private void loadAddressList() {
        String url = "http://www.wakeup-service.example/Address/my/uid/" + userId + "/page/" + pageIndex;
        CommonController.getInstance().get(url, activity, loadHandler, AddressListResp.class);
    }

    private Handler loadHandler = new AddressListLoadHandler(this);
    private Handler deleteHandler = new AddressDeleteHandler(this);

    public static void deleteAddress(AddressListFragment fragment, String addressId) {
        String url = "http://www.wakeup-service.example/Address/del/uid/" + fragment.userId + "/aid/"
                + addressId;
        CommonController.getInstance().get(url, fragment.activity, fragment.deleteHandler,
                BaseResp.class);
    }

    /**
     * Returns the live list, which stays null until the first response.
     */
    public static List getAddressItems(AddressListFragment addressListFragment) {
        return addressListFragment.addressItems;
    }

    public static AddressListAdapter getAdapter(AddressListFragment addressListFragment) {
        return addressListFragment.adapter;
    }

    public static void setDeletePosition(AddressListFragment addressListFragment, int position) {
        addressListFragment.deletePosition = position;
    }

    public static int getDeletePosition(AddressListFragment addressListFragment) {
        return addressListFragment.deletePosition;
    }

    public static void setLoading(AddressListFragment addressListFragment, boolean loading) {
        addressListFragment.isLoading = loading;
    }
}
