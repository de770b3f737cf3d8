/*
 * Reads an HLS playlist over HTTP and turns it into download URLs. parseAsync queues parse on the
 * app executor; parse reads the trimmed lines through fetchLines and takes one of two paths. If an
 * #EXTINF line was seen, it collects segment and init-map URIs plus per-segment key and IV
 * entries. Otherwise it picks a variant from a master playlist. In both cases it passes the first
 * URL to resolve, which probes prefixes of the playlist URL until one is reachable, then returns
 * the whole segment list or parses the variant through parseAsync again. All calls share the
 * instance fields, including depth, which resolve raises and nothing here lowers.
 */
package com.mycompany.app.down;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;

public class DownParseM3u8
{
	/**
	 * Receives the outcome of a parse; null means nothing was read, the response was blocked,
	 * nesting went too deep or no reachable address was found.
	 */
	public interface DownParseListener
	{
		void onResult(List<?> items);
	}
	
	// Maximum number of nested playlist requests
	private static final int MAX_DEPTH = 50;
	
	public Context context;
	public ExecutorService executor;
	/**
	 * Counts resolve calls on this instance across all nested playlists; every entry point gives
	 * up once it exceeds MAX_DEPTH.
	 */
	public int depth;
	/**
	 * Key URI entries filled by parse, one per segment line after the first #EXT-X-KEY; an entry
	 * with index -1 holds a value, others point to an earlier index.
	 */
	public List<MainDownSvc.EncItem> items;
	/**
	 * IV entries parallel to items, built the same way, so both lists have equal length.
	 */
	public ArrayList<MainDownSvc.EncItem> keyItems;
	/**
	 * Set from the first key URI only: true when it starts with http, which lets findSegments skip
	 * probing.
	 */
	public boolean absoluteUrls;
	/**
	 * streamOpened is set by fetchLines once a response body is opened; blockCheck must be set by
	 * the caller to make fetchLines test for a blocked response, which sets blocked.
	 */
	public boolean streamOpened, lastStreamOpened, blockCheck, blocked;
	public boolean hasSegments;
	
	public DownParseM3u8(Context context)
	{
		this.context = context;
		executor = MainApp.getExecutor(context);
	}
	
	/**
	 * Afterwards the executor is null, so parseAsync queues no task.
	 */
	public final void clear()
	{
		context = null;
		items = null;
		keyItems = null;
		executor = null;
	}
	
	public final void parseAsync(final String url, final String userAgent, final String queryTail, final DownParseListener listener)
	{
		streamOpened = false;
		lastStreamOpened = false;
		// Already too deep: answer at once on the calling thread.
		if (depth > MAX_DEPTH)
		{
			listener.onResult(null);
			return;
		}
		Runnable task = new Runnable()
		{
			@Override
			public void run()
			{
				DownParseListener resultListener = new DownParseListener()
				{
					@Override
					public void onResult(List<?> items)
					{
						try
						{
							if (blocked)
							{
								listener.onResult(null);
								return;
							}
							// streamOpened reflects the most recent fetch on this shared instance,
							// including nested ones. With a stream the result stands even when
							// null; without a user agent there is nothing to drop, so no retry.
							if (streamOpened || TextUtils.isEmpty(userAgent))
							{
								listener.onResult(items);
								return;
							}
							if (depth > MAX_DEPTH)
							{
								listener.onResult(null);
								return;
							}
							// The stream could not be opened, so try again without the user agent
							Runnable retryTask = new Runnable()
							{
								@Override
								public void run()
								{
									// Second attempt with a null user agent, used only when the
									// first attempt never opened a stream.
									parse(DownParseM3u8.this, url, null, queryTail, new DownParseListener()
									{
										@Override
										public void onResult(List<?> items)
										{
											if (blocked)
											{
												listener.onResult(null);
												return;
											}
											// Keeps whether the retry without a user agent got a
											// stream.
											lastStreamOpened = streamOpened;
											listener.onResult(items);
										}
									});
								}
							};
							// Read once into a local so the null check and the execute call see
							// the same reference.
							Executor executor = DownParseM3u8.this.executor;
							if (executor == null)
							{
								return;
							}
							try
							{
								executor.execute(retryTask);
							}
							catch (Exception e)
							{
							}
						}
						catch (StackOverflowError | OutOfMemoryError e)
						{
							listener.onResult(null);
						}
						catch (Exception e)
						{
							listener.onResult(null);
						}
					}
				};
				parse(DownParseM3u8.this, url, userAgent, queryTail, resultListener);
			}
		};
		Executor executor = this.executor;
		if (executor == null)
		{
			return;
		}
		try
		{
			executor.execute(task);
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Runs synchronously on the calling thread, the executor thread when reached through
	 * parseAsync, and reports through listener exactly once per path below.
	 */
	public static void parse(final DownParseM3u8 manager, final String baseUrl, final String userAgent, final String queryTail, final DownParseListener listener)
	{
		// Resets per-playlist state so values from an earlier fetch on this instance are not
		// reused.
		manager.blocked = false;
		manager.hasSegments = false;
		manager.items = null;
		manager.keyItems = null;
		manager.absoluteUrls = false;
		if (manager.depth > MAX_DEPTH)
		{
			listener.onResult(null);
			return;
		}
		ArrayList<String> lines = null;
		try
		{
			lines = manager.fetchLines(baseUrl, userAgent);
		}
		catch (StackOverflowError e)
		{
			lines = null;
		}
		catch (OutOfMemoryError e)
		{
			lines = null;
		}
		if (lines != null)
		{
			if (!lines.isEmpty())
			{
				ArrayList<String> segments = null;
				// fetchLines sets hasSegments on an #EXTINF line, which marks a media playlist
				// rather than a master one.
				if (manager.hasSegments)
				{
					if (!lines.isEmpty())
					{
						List<MainDownSvc.EncItem> segmentUrls = null;
						ArrayList<MainDownSvc.EncItem> segmentKeys = null;
						String lastUrl = null;
						String lastIv = null;
						boolean keySeen = false;
						int lastUrlIndex = 0;
						int lastIvIndex = 0;
						String key = null;
						String iv = null;
						try
						{
							for (String line : lines)
							{
								if (TextUtils.isEmpty(line))
								{
									continue;
								}
								if (line.startsWith("#"))
								{
									boolean isKey = line.startsWith("#EXT-X-KEY");
									String lineIv = null;
									if (isKey)
									{
										lineIv = DownParseList.getAttribute(line, "IV=");
									}
									if (isKey || line.startsWith("#EXT-X-MAP"))
									{
										String url = DownParseList.getAttribute(line, "URI=");
										if (!TextUtils.isEmpty(url))
										{
											// The leading slash is dropped so resolve can re-root
											// the path on each candidate prefix, with joinPath
											// adding one separator.
											if (url.startsWith("/"))
											{
												url = url.substring(1);
												if (TextUtils.isEmpty(url))
												{
													continue;
												}
											}
											// A key line only sets the current key URI and IV,
											// which then apply to every following segment until
											// the next key line.
											if (isKey)
											{
												key = url;
												iv = lineIv;
												continue;
											}
											// Init-map URIs join the segment list, and duplicates
											// are kept out, so segments holds each URI once in
											// first-seen order.
											if (segments == null)
											{
												segments = new ArrayList<>();
												segments.add(url);
											}
											else if (!segments.contains(url))
											{
												segments.add(url);
											}
										}
									}
									continue;
								}
								String url = line;
								if (line.startsWith("/"))
								{
									url = line.substring(1);
									if (TextUtils.isEmpty(url))
									{
										continue;
									}
								}
								if (segments == null)
								{
									segments = new ArrayList<>();
									segments.add(url);
								}
								else if (!segments.contains(url))
								{
									segments.add(url);
								}
								// Key entries are not deduplicated, so items and keyItems can
								// differ in length from segments.
								if (!TextUtils.isEmpty(key))
								{
									// A repeated key or IV refers to the index of its first entry, a new one gets -1
									if (segmentUrls == null)
									{
										segmentUrls = new ArrayList<>();
									}
									MainDownSvc.EncItem urlItem = new MainDownSvc.EncItem();
									// Example: key A on segments 1 to 3 and key B on segment 4
									// gives (-1,A), (0), (0), (-1,B); later B segments refer to
									// index 3.
									if (MainUtil.isSameText(lastUrl, key))
									{
										urlItem.index = lastUrlIndex;
									}
									else
									{
										urlItem.index = -1;
										urlItem.value = key;
										lastUrlIndex = segmentUrls.size();
										if (!keySeen)
										{
											manager.absoluteUrls = key.startsWith("http");
											keySeen = true;
										}
										lastUrl = key;
									}
									segmentUrls.add(urlItem);
									if (segmentKeys == null)
									{
										segmentKeys = new ArrayList<>();
									}
									MainDownSvc.EncItem ivItem = new MainDownSvc.EncItem();
									if (MainUtil.isSameText(lastIv, iv))
									{
										ivItem.index = lastIvIndex;
									}
									else
									{
										ivItem.index = -1;
										ivItem.value = iv;
										lastIvIndex = segmentKeys.size();
										lastIv = iv;
									}
									segmentKeys.add(ivItem);
								}
							}
							// Assigned only when the loop completes; an exception leaves both null
							// while segments keeps what was gathered.
							manager.items = segmentUrls;
							manager.keyItems = segmentKeys;
						}
						catch (Exception ignored)
						{
						}
					}
					if (segments != null)
					{
						if (!segments.isEmpty())
						{
							// The first collected URI, which may be an init map, stands for the
							// whole list: the prefix that makes it reachable is applied to every
							// entry.
							manager.resolve(segments, baseUrl, userAgent, queryTail, segments.get(0), new DownParseListener()
							{
								@Override
								public void onResult(List<?> urls)
								{
									listener.onResult(urls);
								}
							});
							return;
						}
					}
					listener.onResult(null);
					return;
				}
				String url = null;
				if (!lines.isEmpty())
				{
					try
					{
						String lastTag = null;
						for (String line : lines)
						{
							if (TextUtils.isEmpty(line))
							{
								continue;
							}
							if (line.startsWith("#"))
							{
								// Remembers the latest tag so the following URI line can be
								// matched to its #EXT-X-STREAM-INF.
								lastTag = line;
								continue;
							}
							if (TextUtils.isEmpty(lastTag))
							{
								continue;
							}
							if (!lastTag.startsWith("#EXT-X-STREAM-INF"))
							{
								continue;
							}
							// RESOLUTION, QUALITY or BANDWIDTH each accept the line, so the first
							// such variant in file order is taken with no comparison between
							// variants.
							if (!TextUtils.isEmpty(DownParseList.getAttribute(lastTag, "RESOLUTION=")))
							{
								if (line.startsWith("/"))
								{
									line = line.substring(1);
									if (TextUtils.isEmpty(line))
									{
										continue;
									}
								}
								url = line;
								break;
							}
							if (!TextUtils.isEmpty(DownParseList.getAttribute(lastTag, "QUALITY=")))
							{
								if (line.startsWith("/"))
								{
									line = line.substring(1);
									if (TextUtils.isEmpty(line))
									{
										continue;
									}
								}
								url = line;
								break;
							}
							if (!TextUtils.isEmpty(DownParseList.getAttribute(lastTag, "BANDWIDTH=")))
							{
								if (line.startsWith("/"))
								{
									line = line.substring(1);
									if (TextUtils.isEmpty(line))
									{
										continue;
									}
								}
								url = line;
								break;
							}
						}
					}
					catch (Exception e)
					{
						url = null;
					}
				}
				if (TextUtils.isEmpty(url))
				{
					listener.onResult(null);
					return;
				}
				// items is null here, so resolve parses the variant playlist instead of returning
				// a list.
				manager.resolve(null, baseUrl, userAgent, queryTail, url, new DownParseListener()
				{
					@Override
					public void onResult(List<?> urls)
					{
						listener.onResult(urls);
					}
				});
				return;
			}
		}
		// Reached when fetching failed or returned no lines.
		listener.onResult(null);
	}
	
	/**
	 * Returns the trimmed non-empty lines before #EXT-X-ENDLIST, or null when the connection could
	 * not be opened, the response was judged blocked, reading failed before any line, or the body
	 * was empty.
	 */
	public final ArrayList<String> fetchLines(String url, String userAgent)
	{
		HttpURLConnection connection = MainUtil.openConnection(0, 0, context, url, userAgent, true);
		if (connection == null)
		{
			return null;
		}
		InputStream stream = null;
		GZIPInputStream gzipStream = null;
		InputStreamReader inputReader = null;
		BufferedReader reader = null;
		ArrayList<String> lines = null;
		try
		{
			connection.setDoInput(true);
			connection.connect();
			// A blocked response is never read, so lines stays null and callers see blocked.
			if (blockCheck && MainUtil.isBlocked(connection))
			{
				blocked = true;
			}
			else
			{
				stream = connection.getInputStream();
				// Set as soon as the body stream exists, even if reading fails afterwards, which
				// stops parseAsync from retrying.
				streamOpened = true;
				// The body is unzipped by hand only when the server declares gzip encoding.
				if ("gzip".equals(connection.getContentEncoding()))
				{
					gzipStream = new GZIPInputStream(stream);
					inputReader = new InputStreamReader(gzipStream);
				}
				else
				{
					inputReader = new InputStreamReader(stream);
				}
				reader = new BufferedReader(inputReader);
				while (true)
				{
					String line = reader.readLine();
					if (line == null)
					{
						break;
					}
					String trimmed = line.trim();
					if (!TextUtils.isEmpty(trimmed))
					{
						// Lines after the end marker are ignored and the marker itself is not
						// kept.
						if (trimmed.startsWith("#EXT-X-ENDLIST"))
						{
							break;
						}
						if (trimmed.startsWith("#EXTINF"))
						{
							hasSegments = true;
						}
						if (lines == null)
						{
							lines = new ArrayList<>();
						}
						lines.add(trimmed);
					}
				}
			}
		}
		catch (OutOfMemoryError e)
		{
			// Lines read before the error are kept and returned.
			MainUtil.onOutOfMemory(context);
		}
		catch (Exception e)
		{
		}
		// Each layer is closed separately, outermost first, and errors are ignored so the
		// connection is always disconnected.
		if (reader != null)
		{
			try
			{
				reader.close();
			}
			catch (Exception e)
			{
			}
		}
		if (inputReader != null)
		{
			try
			{
				inputReader.close();
			}
			catch (Exception e)
			{
			}
		}
		if (gzipStream != null)
		{
			try
			{
				gzipStream.close();
			}
			catch (Exception e)
			{
			}
		}
		if (stream != null)
		{
			try
			{
				stream.close();
			}
			catch (Exception e)
			{
			}
		}
		connection.disconnect();
		return lines;
	}
	
	/**
	 * Resolves targetUrl, found in the playlist at sourceUrl, to a reachable address. With items
	 * it returns the whole list rebuilt with the working prefix; without items it parses the
	 * reached playlist through parseAsync.
	 */
	public final void resolve(ArrayList<String> items, String sourceUrl, String userAgent, String queryTail, String targetUrl, final DownParseListener listener)
	{
		// Incremented before any check, so each call counts toward the limit even when it fails.
		if (++depth > MAX_DEPTH)
		{
			listener.onResult(null);
			return;
		}
		if (TextUtils.isEmpty(targetUrl))
		{
			listener.onResult(null);
			return;
		}
		try
		{
			// The query is only appended when the target has none of its own
			boolean addQuery = !TextUtils.isEmpty(queryTail) && targetUrl.indexOf('?') == -1;
			
			// An absolute target is first tried with the query tail; if that fails, or there is no
			// tail to add, it is used without probing.
			if (URLUtil.isNetworkUrl(targetUrl))
			{
				if (addQuery)
				{
					String withQuery = buildUrl(targetUrl, null, queryTail, addQuery);
					if (MainUtil.isUrlReachable(context, withQuery, userAgent))
					{
						if (items != null)
						{
							listener.onResult(buildUrlList(items, addQuery, null, queryTail));
							return;
						}
						parseAsync(withQuery, userAgent, queryTail, new DownParseListener()
						{
							@Override
							public void onResult(List<?> list)
							{
								listener.onResult(list);
							}
						});
						return;
					}
				}
				if (items != null)
				{
					listener.onResult(items);
					return;
				}
				parseAsync(targetUrl, userAgent, null, new DownParseListener()
				{
					@Override
					public void onResult(List<?> list)
					{
						listener.onResult(list);
					}
				});
				return;
			}
			String baseRoot = rootUrl(sourceUrl);
			if (TextUtils.isEmpty(baseRoot))
			{
				listener.onResult(null);
				return;
			}
			if (MainUtil.hasChar('/', targetUrl))
			{
				// Try prefixes of the source url, growing from its root
				String rootUrl = baseRoot;
				int prefixLength = rootUrl.length();
				int sourceLength = sourceUrl.length();
				while (prefixLength <= sourceLength)
				{
					String candidate = buildUrl(targetUrl, rootUrl, queryTail, addQuery);
					if (MainUtil.isUrlReachable(context, candidate, userAgent))
					{
						if (items != null)
						{
							listener.onResult(buildUrlList(items, addQuery, rootUrl, queryTail));
							return;
						}
						parseAsync(candidate, userAgent, queryTail, new DownParseListener()
						{
							@Override
							public void onResult(List<?> list)
							{
								listener.onResult(list);
							}
						});
						return;
					}
					// When the query tail was added, the same prefix is also tried without it
					// before moving on.
					if (addQuery)
					{
						String withoutQuery = buildUrl(targetUrl, rootUrl, null, false);
						if (MainUtil.isUrlReachable(context, withoutQuery, userAgent))
						{
							if (items != null)
							{
								listener.onResult(buildUrlList(items, false, rootUrl, null));
								return;
							}
							parseAsync(withoutQuery, userAgent, null, new DownParseListener()
							{
								@Override
								public void onResult(List<?> list)
								{
									listener.onResult(list);
								}
							});
							return;
						}
					}
					// Extends the prefix to the next slash of the source URL; no further slash, or
					// no change, ends the search with null.
					String truncated = truncateToSlash(sourceLength, prefixLength, sourceUrl);
					if (TextUtils.isEmpty(truncated) || truncated.equals(rootUrl))
					{
						listener.onResult(null);
						return;
					}
					prefixLength = truncated.length();
					rootUrl = truncated;
				}
			}
			else
			{
				// Try prefixes of the source url, shrinking from its parent path
				String prefixRoot = parentPath(sourceUrl);
				if (TextUtils.isEmpty(prefixRoot))
				{
					listener.onResult(null);
					return;
				}
				int prefixLength = prefixRoot.length();
				int sourceLength = sourceUrl.length();
				while (prefixLength > 0)
				{
					String candidate = buildUrl(targetUrl, prefixRoot, queryTail, addQuery);
					if (MainUtil.isUrlReachable(context, candidate, userAgent))
					{
						if (items != null)
						{
							listener.onResult(buildUrlList(items, addQuery, prefixRoot, queryTail));
							return;
						}
						parseAsync(candidate, userAgent, queryTail, new DownParseListener()
						{
							@Override
							public void onResult(List<?> list)
							{
								listener.onResult(list);
							}
						});
						return;
					}
					if (addQuery)
					{
						String withoutQuery = buildUrl(targetUrl, prefixRoot, null, false);
						if (MainUtil.isUrlReachable(context, withoutQuery, userAgent))
						{
							if (items != null)
							{
								listener.onResult(buildUrlList(items, false, prefixRoot, null));
								return;
							}
							parseAsync(withoutQuery, userAgent, null, new DownParseListener()
							{
								@Override
								public void onResult(List<?> list)
								{
									listener.onResult(list);
								}
							});
							return;
						}
					}
					String previous = previousPathPrefix(sourceUrl, sourceLength, prefixLength, baseRoot);
					if (TextUtils.isEmpty(previous) || previous.equals(prefixRoot))
					{
						listener.onResult(null);
						return;
					}
					prefixLength = previous.length();
					prefixRoot = previous;
				}
			}
		}
		catch (StackOverflowError | OutOfMemoryError | Exception e)
		{
		}
		// Every path through the loops above returns, so this is reached after a caught error.
		listener.onResult(null);
	}

	public static String joinPath(String value, String path)
	{
		if (TextUtils.isEmpty(path))
		{
			return path;
		}
		if (path.endsWith("/"))
		{
			if (TextUtils.isEmpty(value) || !value.startsWith("/"))
			{
				return path;
			}
			return path.substring(0, path.length() - 1);
		}
		if (TextUtils.isEmpty(value) || !value.startsWith("/"))
		{
			return path.concat("/");
		}
		return path;
	}

	/**
	 * Concatenates the joined path, value and, when useQuery is set, query exactly as given, so
	 * the query must carry its own leading character.
	 */
	public static String buildUrl(String value, String path, String query, boolean useQuery)
	{
		boolean noPath = TextUtils.isEmpty(path);
		StringBuilder builder = new StringBuilder();
		if (!noPath)
		{
			builder.append(joinPath(value, path));
		}
		builder.append(value);
		if (useQuery)
		{
			builder.append(query);
		}
		return builder.toString();
	}

	/**
	 * Returns the text from the first question mark onward, including the mark, or null when there
	 * is none or the URL starts with it.
	 */
	public static String queryOf(String url)
	{
		if (TextUtils.isEmpty(url))
		{
			return null;
		}
		int index = url.indexOf('?');
		if (index > 0 && index < url.length())
		{
			return url.substring(index);
		}
		return null;
	}

	public static String rootUrl(String url)
	{
		if (url == null)
		{
			return null;
		}
		int length = url.length();
		if (length == 0)
		{
			return null;
		}
		int index = url.indexOf("://");
		if (index > 0)
		{
			index += 3;
			if (index <= length)
			{
				if (index == length)
				{
					return url;
				}
				return url.substring(0, index);
			}
		}
		return null;
	}

	public static String parentPath(String url)
	{
		if (url == null)
		{
			return null;
		}
		int length = url.length();
		if (length == 0)
		{
			return null;
		}
		int queryIndex = url.indexOf('?');
		int slashIndex;
		if (queryIndex > 0 && queryIndex < length)
		{
			slashIndex = url.lastIndexOf('/', queryIndex);
		}
		else
		{
			slashIndex = url.lastIndexOf('/');
		}
		if (slashIndex > 0 && slashIndex <= length)
		{
			if (slashIndex == length)
			{
				return url;
			}
			return url.substring(0, slashIndex);
		}
		return null;
	}

	public static String previousPathPrefix(String url, int length, int end, String root)
	{
		if (TextUtils.isEmpty(root))
		{
			return null;
		}
		if (end <= root.length())
		{
			return null;
		}
		if (url == null)
		{
			return null;
		}
		if (end > 0)
		{
			int from = end - 1;
			if (from <= length)
			{
				int index = url.lastIndexOf('/', from);
				if (index > 0 && index <= length)
				{
					if (index <= root.length())
					{
						return root;
					}
					if (index == length)
					{
						return url;
					}
					return url.substring(0, index);
				}
			}
		}
		return null;
	}

	public static String truncateToSlash(int length, int start, String url)
	{
		if (url == null)
		{
			return null;
		}
		if (start >= 0)
		{
			int from = start + 1;
			if (from < length)
			{
				int index = url.indexOf('/', from);
				if (index > 0 && index <= length)
				{
					if (index == length)
					{
						return url;
					}
					return url.substring(0, index);
				}
			}
		}
		return null;
	}

	/**
	 * Decodes a stored record with MainUtil.decodeText; it must split on "<,>" into exactly three
	 * fields: url, video path and audio path. The literal isNull means no audio path, and any
	 * other shape gives null.
	 */
	public static MainDownSvc.M3u8Item parseItem(String text)
	{
		String decoded = MainUtil.decodeText(text);
		if (TextUtils.isEmpty(decoded))
		{
			return null;
		}
		String[] parts = decoded.split("<,>");
		if (parts != null && parts.length == 3)
		{
			String first = parts[0];
			if (first == null)
			{
				return null;
			}
			String second = parts[1];
			if (second == null)
			{
				return null;
			}
			String third = parts[2];
			if ("isNull".equals(third))
			{
				third = null;
			}
			MainDownSvc.M3u8Item item = new MainDownSvc.M3u8Item();
			item.url = first;
			item.videoPath = second;
			item.audioPath = third;
			return item;
		}
		return null;
	}

	/**
	 * Rewrites values in place and returns the same list. Entries that only refer to an earlier
	 * index carry no value and are skipped.
	 */
	public static List<MainDownSvc.EncItem> applyUrlPrefix(List<MainDownSvc.EncItem> items, boolean useQueryTail, String basePath, String queryTail)
	{
		if (items == null)
		{
			return null;
		}
		boolean noBase = TextUtils.isEmpty(basePath);
		for (MainDownSvc.EncItem item : items)
		{
			if (item == null)
			{
				continue;
			}
			String value = item.value;
			if (TextUtils.isEmpty(value))
			{
				continue;
			}
			StringBuilder builder = new StringBuilder();
			if (!noBase && !value.startsWith(basePath))
			{
				// basePath is replaced by its joined form, so the separator chosen for the first
				// rewritten value is reused for the rest.
				basePath = joinPath(value, basePath);
				builder.append(basePath);
			}
			builder.append(value);
			// The tail is added only when the value does not already end with it, so a second pass
			// does not double it.
			if (useQueryTail && !value.endsWith(queryTail))
			{
				builder.append(queryTail);
			}
			item.value = builder.toString();
		}
		return items;
	}

	/**
	 * Builds a new list in which the joined prefix and the query tail are added to every non-null
	 * item without checking what it already holds.
	 */
	public static ArrayList<String> buildUrlList(List<String> items, boolean useQueryTail, String basePath, String queryTail)
	{
		if (items == null)
		{
			return null;
		}
		boolean noBase = TextUtils.isEmpty(basePath);
		ArrayList<String> urls = new ArrayList<>();
		for (String item : items)
		{
			if (item == null)
			{
				continue;
			}
			StringBuilder builder = new StringBuilder();
			if (!noBase)
			{
				basePath = joinPath(item, basePath);
				builder.append(basePath);
			}
			builder.append(item);
			if (useQueryTail)
			{
				builder.append(queryTail);
			}
			urls.add(builder.toString());
		}
		return urls;
	}

	/**
	 * Makes the relative key URIs in items absolute by probing prefixes of baseUrl with the first
	 * entry, the same way resolve does, but synchronously and without recursion. It needs items
	 * from an earlier parse; when absoluteUrls is set or nothing is reachable, items is returned
	 * as it stands.
	 */
	public final List<MainDownSvc.EncItem> findSegments(String baseUrl, String userAgent, String queryTail)
	{
		if (absoluteUrls)
		{
			return this.items;
		}
		List<MainDownSvc.EncItem> items = this.items;
		List<MainDownSvc.EncItem> result = null;
		if (items != null && !items.isEmpty())
		{
			MainDownSvc.EncItem first = items.get(0);
			if (first != null)
			{
				String value = first.value;
				if (!TextUtils.isEmpty(value))
				{
					// Whether to add the tail is decided from the first value only and then
					// applied to every entry.
					boolean addQuery = !TextUtils.isEmpty(queryTail) && value.indexOf('?') == -1;
					String root = rootUrl(baseUrl);
					if (!TextUtils.isEmpty(root))
					{
						if (MainUtil.hasChar('/', value))
						{
							String prefix = root;
							int prefixLength = prefix.length();
							int sourceLength = baseUrl.length();
							while (prefixLength <= sourceLength)
							{
								String candidate = buildUrl(value, prefix, queryTail, addQuery);
								if (MainUtil.isUrlReachable(context, candidate, userAgent))
								{
									result = applyUrlPrefix(items, addQuery, prefix, queryTail);
									break;
								}
								if (addQuery)
								{
									String withoutQuery = buildUrl(value, prefix, null, false);
									if (MainUtil.isUrlReachable(context, withoutQuery, userAgent))
									{
										result = applyUrlPrefix(items, false, prefix, null);
										break;
									}
								}
								String truncated = truncateToSlash(sourceLength, prefixLength, baseUrl);
								if (TextUtils.isEmpty(truncated) || truncated.equals(prefix))
								{
									break;
								}
								prefixLength = truncated.length();
								prefix = truncated;
							}
						}
						else
						{
							String prefix = parentPath(baseUrl);
							if (!TextUtils.isEmpty(prefix))
							{
								int prefixLength = prefix.length();
								int sourceLength = baseUrl.length();
								while (prefixLength > 0)
								{
									String candidate = buildUrl(value, prefix, queryTail, addQuery);
									if (MainUtil.isUrlReachable(context, candidate, userAgent))
									{
										result = applyUrlPrefix(items, addQuery, prefix, queryTail);
										break;
									}
									if (addQuery)
									{
										String withoutQuery = buildUrl(value, prefix, null, false);
										if (MainUtil.isUrlReachable(context, withoutQuery, userAgent))
										{
											result = applyUrlPrefix(items, false, prefix, null);
											break;
										}
									}
									String previous = previousPathPrefix(baseUrl, sourceLength, prefixLength, root);
									if (TextUtils.isEmpty(previous) || previous.equals(prefix))
									{
										break;
									}
									prefixLength = previous.length();
									prefix = previous;
								}
							}
						}
					}
				}
			}
		}
		// applyUrlPrefix returns the same list, so on success the stored entries were already
		// changed in place.
		if (result != null && !result.isEmpty())
		{
			this.items = result;
		}
		return this.items;
	}
}
