/*
 * Static helpers that turn timestamps, coordinates, JSON option text and link spans into display
 * strings or styled text. The relative-time helpers measure the gap from the current clock and
 * pick the largest unit with a nonzero count, and the date formats come from string resources, the
 * app object or fixed patterns. changeURLStyle replaces each link span with the nested span
 * subclass, which opens the URL in WebActivity and draws it bold, dark gray and without underline.
 * parseOptionText turns a JSON array of objects into a list of string maps, or returns null if
 * parsing fails.
 */
package com.brivivio.comeup.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.WebActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.model.server.event.EventModel;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class TextTool
{
	public static boolean isEmpty( String target )
	{
		boolean ret = false;

		// Both null and "" count as empty, but a whitespace-only string such as " " does not.
		if( target == null || target.isEmpty() )
			ret = true;

		return ret;
	}
	
	public static String getTimeFromTimestamp( Context con, long timestampToConvert )
	{
		Calendar cal = Calendar.getInstance( Locale.getDefault() );

		cal.setTimeInMillis( timestampToConvert );

		return getTimeFromTimestamp( con, cal );
	}

	public static String getTimeFromTimestamp( Context con, Calendar timeStamp )
	{
		String ret = null;

		// The gap is positive for past times; a future timestamp gives a negative gap, every unit
		// count is then zero or below, and the result is the just-now string.
		long diff = Calendar.getInstance( Locale.getDefault() ).getTimeInMillis() - timeStamp.getTimeInMillis();
		long temp;

		// Only more than seven whole days shows an absolute date: 8 days gives the date, while 7
		// days 23 hours truncates to 7 and uses the days-before string.
		if( TimeUnit.MILLISECONDS.toDays( diff ) > 7 )
		{
			SimpleDateFormat format = new SimpleDateFormat( con.getString( R.string.date_format_yymmdd ), Locale.getDefault() );

			ret = format.format( timeStamp.getTime() );
		}
		else if( ( temp = ( TimeUnit.MILLISECONDS.toDays( diff ) ) ) > 0 )
		{
			ret = con.getString( R.string.format_day_before, temp );
		}
		else if( ( temp = ( TimeUnit.MILLISECONDS.toHours( diff ) ) ) > 0 )
		{
			ret = con.getString( R.string.format_hour_before, temp );
		}
		else if( ( temp = ( TimeUnit.MILLISECONDS.toMinutes( diff ) ) ) > 0 )
		{
			ret = con.getString( R.string.format_minute_before, temp );
		}
		else
		{
			ret = con.getString( R.string.just_now );
		}

		return ret;
	}

	public static boolean isBeforeToday( Calendar timeStamp )
	{
		boolean ret = false;

		long diff = Calendar.getInstance( Locale.getDefault() ).getTimeInMillis() - timeStamp.getTimeInMillis();

		// This is true only after a full 24-hour span, not for an earlier calendar date: 23:00
		// yesterday seen at 08:00 today is 9 hours, so it returns false.
		long dayDiff = TimeUnit.MILLISECONDS.toDays( diff );

		if( dayDiff > 0 )
			ret = true;

		return ret;
	}

	public static String createHtml( String url, String val )
	{
		String ret = null;
		StringBuilder sb = new StringBuilder();

		// url and val are placed verbatim into one anchor element.
		sb.append( "<a href=\"" );
		sb.append( url );
		sb.append( "\">" );
		sb.append( val );
		sb.append( "</a>" );

		ret = sb.toString();

		return ret;
	}

	// Haversine distance in km, rounded up to one decimal place
	public static String getDistanceString( EventModel data, double latitude, double longitude )
	{
		// Earth radius in kilometres, used for the haversine great-circle distance.
		double R = 6372.8;

		double dLat = Math.toRadians( latitude - data.latitude );
		double dLon = Math.toRadians( longitude - data.longitude );

		double lat_1 = Math.toRadians( data.latitude );
		double lat_2 = Math.toRadians( latitude );

		// This is the haversine term: the squared half-chord between the two points, which always
		// lies between 0 and 1.
		double a = Math.sin( dLat / 2 ) * Math.sin( dLat / 2 ) + Math.sin( dLon / 2 ) * Math.sin( dLon / 2 ) * Math.cos( lat_1 ) * Math.cos( lat_2 );
		double c = 2 * Math.asin( Math.sqrt( a ) );
		double temp = R * c;

		// For example, 3.41 km becomes ceil(34.1) = 35, then 3.5.
		double retV_km = Math.ceil(temp * 10) / 10.0;

		// String.valueOf on a double always shows a decimal part, so a whole number appears as
		// "2.0".
		return String.valueOf(retV_km);
	}

	public static ArrayList<HashMap<String, String>> parseOptionText( String optionTexts )
	{
		ArrayList<HashMap<String,String>> ret = null;

		Gson gson = ComeUpApp.getInstance().getGson();

		try
		{
			// The list is created before parsing, so "[]" yields an empty list, while malformed
			// JSON or an element that is not an object (a failing cast) yields null.
			ret = new ArrayList<>();
			JSONArray jArr = new JSONArray(optionTexts);
			for( int i = 0; i < jArr.length(); ++i )
			{
				JSONObject obj = (JSONObject)jArr.get( i );

				// The TypeToken keeps the generic HashMap<String,String> type, which erasure would
				// otherwise drop, so Gson builds the right map type.
				Type type = new TypeToken<HashMap<String,String>>(){}.getType();

				HashMap<String,String> temp = gson.fromJson( obj.toString(), type );

				ret.add( temp );
			}
		}
		catch( Exception e)
		{
			e.printStackTrace();

			ret = null;
		}

		return ret;
	}

	public static String getRequestCacheTag( String url )
	{
		String ret = null;

		// String concatenation turns a null url into "#CUnull".
		ret = "#CU" + url;

		return ret;
	}

	public static void changeURLStyle( Spannable s, URLSpan[] originalSpans, Context con )
	{
		for( URLSpan span : originalSpans )
		{
			// The range is read before removal, because a detached span no longer reports its
			// positions.
			int start = s.getSpanStart( span );
			int end = s.getSpanEnd( span );

			s.removeSpan( span );

			ComeUpURLSpan clickSpan = new ComeUpURLSpan( span.getURL(), con );
			// Both new spans cover the same range as the link they replace, so the text is
			// clickable and bold over the same characters.
			s.setSpan( clickSpan, start, end, 0 );

			StyleSpan boldSpan = new StyleSpan( Typeface.BOLD );
			s.setSpan( boldSpan, start, end, 0 );
		}
	}

	public static String getTimeText( Context con, DateTime start, DateTime end )
	{
		String ret = null;

		String temp = ComeUpApp.getInstance().getStartTimeFormat().format( start.toDate() );

		// On the same date, the end shows only its time after " ~ "; otherwise the resource format
		// combines the start text with the formatted end date.
		if(ObjectTool.isDateEqual( start, end ))
		{
			ret = temp + " ~ " + ComeUpApp.getInstance().getOnlyTimeFormat().format(end.toDate());
		}
		else
		{
			ret = con.getString( R.string.event_list_period_singleline, temp, ComeUpApp.getInstance().getEndDateFormat().format( end.toDate() ) );
		}

		return ret;
	}

	public static SimpleDateFormat getSimpleFormat( Context con )
	{
		SimpleDateFormat ret = null;

		// The pattern comes from a string resource and uses the default locale.
		ret = new SimpleDateFormat( con.getString( R.string.eventPeriodFormat ));

		return ret;
	}

	public static SimpleDateFormat getRegistrationDateFormat()
	{
		SimpleDateFormat ret = null;

		// Devices with Korean as their language get a numeric month-first pattern; every other
		// language gets weekday, day, month name.
		if( Locale.getDefault().getLanguage().equals( Locale.KOREA.toString() ) || Locale.getDefault().getLanguage().equals( Locale.KOREAN.toString() ) )
		{
			ret = new SimpleDateFormat( "M.dd E HH:mm" );
		}
		else
		{
			ret = new SimpleDateFormat( "E dd MMM HH:mm" );
		}

		return ret;
	}

	public static String getTimeString( Calendar c )
	{
		// The "h" pattern gives a 12-hour clock with no AM/PM marker, so 13:05 becomes "1:05".
		SimpleDateFormat ret = new SimpleDateFormat( "h:mm" );

		return ret.format( c.getTime() );
	}

	// Nested Class ////////////////////////////////////////////////////////////////////////////////
	static class ComeUpURLSpan extends URLSpan
	{
		/**
		 * The URL and context are kept so that onClick can start WebActivity itself instead of the
		 * default URLSpan handling.
		 */
		String url;
		Context con;

		public ComeUpURLSpan( String url, Context context)
		{
			super( url );

			this.url = url;
			this.con = context;
		}

		@Override
		public void onClick( View widget )
		{
			Intent i = new Intent().setClass( this.con, WebActivity.class );

			// The target screen receives the URL under the "key_url" extra.
			i.putExtra( "key_url", this.url );

			this.con.startActivity( i );
		}
		
		@Override
		public void updateDrawState(TextPaint ds)
		{
			// The superclass applies the standard link color and underline first, and the next two
			// lines override both.
			super.updateDrawState(ds);
			ds.setColor( Color.parseColor( "#4d4d4d" ) );
			ds.setUnderlineText( false );
		}
	}
	
	// Static value ////////////////////////////////////////////////////////////////////////////////
	public static final double Ri = 6372.8;
}
