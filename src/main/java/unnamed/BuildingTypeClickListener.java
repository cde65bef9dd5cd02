/*
 * Handles taps in the area popup's type list. It marks the tapped type in the type adapter and
 * swaps the building list to a new BuildingAdapter over the matching list of the given
 * BuildCellResp.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dornemex.bean.BuildCellResp;
import com.dornemex.chenzao.EditAddressActivity;

/**
 * Type tap in the area popup: the first type lists the offices (building), the second the
 * residential places (cell).
 */
public class BuildingTypeClickListener implements AdapterView.OnItemClickListener {

	private EditAddressActivity activity;
	private BuildCellResp buildCellResp;
	private ListView buildingListView;

	public BuildingTypeClickListener(EditAddressActivity activity, BuildCellResp buildCellResp,
			ListView buildingListView) {
		this.activity = activity;
		this.buildCellResp = buildCellResp;
		this.buildingListView = buildingListView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TypeAdapter typeAdapter = EditAddressActivity.getTypeAdapter(activity);
		typeAdapter.setSelectedIndex(position);
		// Redrawing the type list shows the new selected index right away.
		typeAdapter.notifyDataSetChanged();
		// Any position other than 0 shows cell, so a third type would also list cell.
		if (position == 0) {
			// A new adapter is made on every tap and stored on the activity before it is set, so
			// the activity and the list view share the same one.
			EditAddressActivity.setBuildingAdapter(activity,
					new BuildingAdapter(activity, activity, buildCellResp.building));
		} else {
			EditAddressActivity.setBuildingAdapter(activity,
					new BuildingAdapter(activity, activity, buildCellResp.cell));
		}
		buildingListView.setAdapter(EditAddressActivity.getBuildingAdapter(activity));
	}
}
