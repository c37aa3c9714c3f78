/*
 * Lists NameHolder entries in a RecyclerView as text rows, one per entry. onBindViewHolder puts
 * each entry's name into the row's label, and the row count is the size of the list kept from the
 * constructor.
 */
package com.obrelio.cleaner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.model.NameHolder;

import java.util.List;

public class PowerItemAdapter extends RecyclerView.Adapter<PowerItemAdapter.PowerItemViewHolder> {
    public List<NameHolder> items;

    public PowerItemAdapter(List<NameHolder> items){
        this.items = items;
    }

    public class PowerItemViewHolder extends RecyclerView.ViewHolder{
        public TextView label;
        public PowerItemViewHolder(View view){
            super(view);
            label = view.findViewById(R.id.items);
        }
    }
    @Override
    public PowerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.power_itemlist,parent,false);
        return new PowerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PowerItemViewHolder holder, int position) {
        NameHolder item = items.get(position);
        holder.label.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
