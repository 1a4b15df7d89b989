/*
 * Shows EventLocationModel addresses in a RecyclerView and reports a tapped row through
 * LocationViewCallback. setLocationList replaces the list and records whether it holds search
 * results. When it does and setInputWord has set a word, each address is drawn with the text
 * around that word in bold grey. getLocationData finds a loaded entry by address, and deleteList
 * empties the list.
 */
package com.brivivio.comeup.view.registration;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.comeup.R;
import com.brivivio.comeup.model.server.event.EventLocationModel;
import com.brivivio.comeup.utils.TextTool;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder>{


    // locationList
    ArrayList<EventLocationModel> locationList = new ArrayList<>();
    LocationViewCallback vCallback;

    /**
     * Set by setLocationList; when false, rows show the plain address even if an input word is
     * set.
     */
    boolean isSearchList;

    String inputWord;

    public void setViewCallback(LocationViewCallback callback)
    {
        vCallback = callback;
    }

    public void setInputWord(String input)
    {
        inputWord = input;
    }


    /**
     * Recreates the list if it is null, otherwise empties it in place, so later addAll calls never
     * hit null.
     */
    private void clearData()
    {
        if(locationList == null)
            locationList = new ArrayList<>();
        else
            locationList.clear();
    }

    /**
     * Compares ignoring case and skips entries with an empty address; returns the first match, or
     * null when nothing matches.
     */
    public EventLocationModel getLocationData(String address)
    {
        for(EventLocationModel model : locationList)
        {
            if(!TextTool.isEmpty(model.address) && model.address.equalsIgnoreCase(address))
                return model;
        }

        return null;
    }

    public void deleteList()
    {
        clearData();
        notifyDataSetChanged();
    }

    // locationList setter
    public void setLocationList(List<EventLocationModel> locations,boolean searchFlag)
    {
        isSearchList = searchFlag;
        // The old entries are removed before the new ones are added, so each call replaces the
        // list rather than appending to it.
        clearData();
        locationList.addAll(locations);
        notifyDataSetChanged();
    }


    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null root, so layout params from the item XML are not applied against
        // the RecyclerView parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_registration_location,null);
        LocationViewHolder holder = new LocationViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, final int position) {


          if(holder.locationItem != null)
          {
              if(!TextTool.isEmpty(inputWord) && isSearchList)
              {
                  String row = locationList.get(position).address.toLowerCase();
                  // Splitting on the quoted lower-case word leaves the text between matches; each
                  // of those pieces is styled and the matches stay plain. For "Seoul Station" and
                  // input "st" the pieces are "seoul " and "ation", so 0–6 and 8–13 become bold
                  // grey and "St" at 6–8 stays plain.
                  String[] splitData = row.split(Pattern.quote(inputWord.toLowerCase()));
                  SpannableString span = new SpannableString(locationList.get(position).address);

                  int startIndex = 0;
                  for(int j=0; j<splitData.length; j++)
                  {
                      span.setSpan(new StyleSpan (android.graphics.Typeface.BOLD), startIndex, splitData[j].length() + startIndex, 0);
                      span.setSpan(new ForegroundColorSpan(Color.parseColor("#4d4d4d")), startIndex, splitData[j].length()+startIndex, 0);
                      // Skips past the piece and the match that split removed; the word's length
                      // is the same in lower case for the offsets to line up.
                      startIndex += splitData[j].length() + inputWord.length();
                  }

                  holder.locationItem.setText(span, TextView.BufferType.SPANNABLE);
              }
              else
                 holder.locationItem.setText(locationList.get(position).address);

          }

        // The last row shows last_divider in place of the normal divider.
        if(position == locationList.size()-1)
        {
            holder.last_divider.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        }
        else
        {
            holder.last_divider.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }


        // The listener keeps the position given at bind time and looks up the entry only when the
        // row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(vCallback != null)
                    vCallback.selectLocation(locationList.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return locationList.size();
    }
}
