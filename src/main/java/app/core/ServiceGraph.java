/*
 * Builds and wires the object graph behind the helpers and services this component hands out. The
 * constructor turns each dependency into a ValueProvider in dependency order: each factory
 * receives fields and locals assigned above it. Listener providers are merged through SetProvider
 * builders into sets that feed a single aggregate service such as a dispatcher, reporter, job
 * runner or session manager. The create methods and getters call get() on these stored providers
 * only when invoked, so nothing is pulled from the graph while it is being built.
 */
package app.core;

import android.view.View;

import java.util.Set;

import org.json.JSONObject;

public final class ServiceGraph extends ServiceGraphBase {
    public final LoggerModule logger;
    public final PrefsModule prefs;
    public final ClockModule clock;
    public final AppComponent appComponent;
    /**
     * Each provider field is assigned once in the constructor and is null until its assignment
     * line runs. Passing a field to a factory above the line that assigns it would hand that
     * factory null.
     */
    public ValueProvider<BaseParams> paramsProvider;
    public ValueProvider paramsWrapper;
    public ValueProvider<ListenerEntry<EventListener>> eventSource;
    public ValueProvider<EventLog> eventsHolder;
    public ValueProvider<JSONObject> jsonSource;
    public ValueProvider<RequestFactory> requestFactory;
    public ValueProvider<Request> requestHolder;
    public ValueProvider<ResponseCache> responseCache;
    public ValueProvider<Session> sessionHolder;
    public ValueProvider<Set<ListenerEntry<EventListener>>> sessionSet;
    public ValueProvider<Set<ListenerEntry<EventListener>>> sessionSetAlt;
    public ValueProvider<EventObserver> handlerSource;
    public ValueProvider<TaskExecutor> executorProvider;
    public ValueProvider<ListenerEntry<TrackingListener>> sessionEvents;
    public ValueProvider<Storage> storageHolder;
    public ValueProvider<StorageFactory> storageFactory;
    public ValueProvider<Cache> cacheProvider;
    public ValueProvider<View> viewProvider;
    public ValueProvider<ViewComponent> componentHolder;
    public ValueProvider<ListenerEntry<TrackingListener>> analyticsHolder;
    public ValueProvider<NetworkClient> networkProvider;
    public ValueProvider<RequestContext> contextProvider;
    public ValueProvider<ListenerEntry<Plugin>> pluginHolder;
    public ValueProvider<ListenerEntry<Plugin>> pluginHolderAlt;
    public ValueProvider<ListenerEntry<ModelListener>> listenerHolder;
    public ValueProvider<Set<ListenerEntry<ModelListener>>> listenerSet;
    public ValueProvider<Model> modelProvider;
    public ValueProvider<ListenerEntry<Plugin>> routerHolder;
    public ValueProvider<ListenerEntry<Plugin>> routerHolderAlt;
    public ValueProvider<Set<ListenerEntry<Plugin>>> routerSet;
    public ValueProvider<Set<ListenerEntry<Plugin>>> routerSetAlt;
    public ValueProvider<PluginDispatcher> dispatcherHolder;
    public ValueProvider<Injector> injectorHolder;
    public ValueProvider<Set<ListenerEntry<TrackingListener>>> pluginSet;
    public ValueProvider<ViewFactory> viewFactory;
    public ValueProvider<View> viewProviderAlt;
    public ValueProvider<ImageLoader> imageLoaderHolder;
    public ValueProvider<ListenerEntry<TrackingListener>> adapterHolder;
    public ValueProvider<Set<ListenerEntry<TrackingListener>>> adapterSet;
    public ValueProvider<TrackingNotifier> trackerHolder;
    public ValueProvider<ListenerEntry<DataListener>> dataHolder;
    public ValueProvider<ListenerEntry<DataListener>> sinkHolderAlt;
    public ValueProvider<ListenerEntry<DataListener>> sinkProvider;
    public ValueProvider<Set<ListenerEntry<DataListener>>> sinkSet;
    public ValueProvider<Reporter> reporterHolder;
    public ValueProvider<LocaleSource> localeHolder;
    public ValueProvider<ListenerEntry<BridgeListener>> bridgeHolder;
    public ValueProvider<Set<ListenerEntry<BridgeListener>>> bridgeSet;
    public ValueProvider<Monitor> monitorHolder;
    public ValueProvider<ListenerEntry<StoreListener>> storeHolder;
    public ValueProvider<ListenerEntry<StoreListener>> storeHolderAlt;
    public ValueProvider<TimerSource> timerHolder;
    public ValueProvider<Scheduler> schedulerHolder;
    public ValueProvider<ListenerEntry<StoreListener>> workerHolder;
    public ValueProvider<ListenerEntry<StoreListener>> workerHolderAlt;
    public ValueProvider<Set<ListenerEntry<StoreListener>>> workerSet;
    public ValueProvider<JobRunner> jobHolder;
    public ValueProvider<Parser> parserHolder;
    public ValueProvider<ListenerEntry<hooks.Hook>> hookHolder;
    public ValueProvider<ListenerEntry<hooks.Hook>> hookHolderAlt;
    public ValueProvider<ListenerEntry<hooks.Hook>> hookProvider;
    public ValueProvider<Set<ListenerEntry<hooks.Hook>>> hookSet;
    public ValueProvider<SessionManager> sessionManagerHolder;
    public ValueProvider<Set<ListenerEntry<groups.Group.Listener>>> groupSet;
    public ValueProvider<GroupRegistry> groupHolder;
    public ValueProvider<ListenerEntry<FilterListener>> filterHolder;
    public ValueProvider<Set<ListenerEntry<FilterListener>>> filterSet;
    public ValueProvider<Set<ListenerEntry<FilterListener>>> filterSetAlt;
    public ValueProvider<FilterClient> clientHolder;
    public ValueProvider<ListenerEntry<CodecListener>> codecHolder;
    public ValueProvider<ListenerEntry<CodecListener>> codecHolderAlt;
    public ValueProvider<Set<ListenerEntry<CodecListener>>> codecSet;
    public ValueProvider<Set<ListenerEntry<CodecListener>>> codecSetAlt;
    public ValueProvider<Policy> policyHolder;
    public ValueProvider<ListenerEntry<ResolverListener>> resolverHolder;
    public ValueProvider<Set<ListenerEntry<ResolverListener>>> sourceSet;
    public ValueProvider<Aggregator> aggregatorHolder;
    public ValueProvider<Set<ListenerEntry<SessionStateListener>>> sessionStateHolder;
    public ValueProvider<Set<ListenerEntry<SessionStateListener>>> contextSet;
    public ValueProvider<ProviderRegistry> providerHolder;
    public ValueProvider<BackgroundExecutor> executorHolder;
    public ValueProvider<runtime.Logger> loggerHolder;
    public ValueProvider<ListenerEntry<ThreadListener>> threadHolder;
    public ValueProvider<Set<ListenerEntry<ThreadListener>>> taskSet;
    public ValueProvider<TaskQueue> queueHolder;
    public ValueProvider<TaskExporter> taskStateProvider;
    public ValueProvider<Index> indexHolder;
    public ValueProvider<Set<ListenerEntry<IndexListener>>> indexSet;
    public ValueProvider<Set<ListenerEntry<IndexListener>>> eventSet;
    public ValueProvider<EventAggregator> eventHolder;
    public ValueProvider<RetryPolicy> routeHolder;

    /**
     * Assignment order is the dependency order. For example, responseCache needs requestFactory
     * and eventsHolder, and sessionHolder needs responseCache. Move an assignment only after
     * checking every later line that reads it.
     */
    public ServiceGraph(AppComponent appComponent, PrefsModule prefs, ClockModule clock, LoggerModule logger, kalma.KalmaData kalmaData) {
        this.appComponent = appComponent;
        // The one instance is shared by EventSourceFactory, StoreFactory and HookFactory.
        androidx.appcompat.widget.p_2 widgetModule = new androidx.appcompat.widget.p_2();
        this.prefs = prefs;
        this.clock = clock;
        this.logger = logger;
        // parcelWriter is used only by LoggerFactory, and executorModule only by
        // BackgroundExecutorFactory.
        writers.ParcelWriter parcelWriter = new writers.ParcelWriter();
        modules.ExecutorModule executorModule = new modules.ExecutorModule();
        // Assigns the field and casts the same value in one expression. The cast throws
        // ClassCastException unless create returns a BaseParamsFactory. The cast local goes only
        // to ParamsWrapperFactory, while the field feeds many later factories.
        BaseParamsFactory paramsFactory = (BaseParamsFactory) (this.paramsProvider = BaseParamsFactory.create(prefs));
        ValueProvider wrapper = ParamsWrapperFactory.create(appComponent.context, paramsFactory, appComponent.core.paramsSource);
        Object unset = CachedProvider.UNSET;
        // The instanceof check wraps a provider in CachedProvider unless it already is one, so a
        // provider is never wrapped twice. The ternary form used on other lines applies the same
        // rule.
        if (!(wrapper instanceof CachedProvider)) {
            wrapper = new CachedProvider<>(wrapper);
        }
        this.paramsWrapper = wrapper;
        ValueProvider eventSourceProvider = new EventSourceFactory(widgetModule, wrapper);
        this.eventSource = !(eventSourceProvider instanceof CachedProvider) ? new CachedProvider<>(eventSourceProvider) : eventSourceProvider;
        ValueProvider eventLogProvider = EventLogFactory.create(appComponent.core.eventLogSource);
        this.eventsHolder = !(eventLogProvider instanceof CachedProvider) ? new CachedProvider<>(eventLogProvider) : eventLogProvider;
        ValueProvider jsonProvider = JsonFactory.createJson(this.paramsProvider);
        if (!(jsonProvider instanceof CachedProvider)) {
            jsonProvider = new CachedProvider<>(jsonProvider);
        }
        this.jsonSource = jsonProvider;
        // jsonProvider here is the possibly wrapped local, the same object just stored in
        // jsonSource.
        ValueProvider requestFactoryProvider = new RequestFactoryProvider(this.paramsProvider, appComponent.core.timeSource, jsonProvider, calendar.HijriConverter.qurban);
        if (!(requestFactoryProvider instanceof CachedProvider)) {
            requestFactoryProvider = new CachedProvider<>(requestFactoryProvider);
        }
        this.requestFactory = requestFactoryProvider;
        // Receives the wrapped local, which is the same object as the requestFactory field.
        ValueProvider requestProvider = RequestModule.createRequest(appComponent.appContext, requestFactoryProvider);
        this.requestHolder = !(requestProvider instanceof CachedProvider) ? new CachedProvider<>(requestProvider) : requestProvider;
        ValueProvider responseCacheProvider = ResponseCacheFactory.create(this.requestFactory, this.eventsHolder, androidx.activity.j_2.q);
        if (!(responseCacheProvider instanceof CachedProvider)) {
            responseCacheProvider = new CachedProvider<>(responseCacheProvider);
        }
        this.responseCache = responseCacheProvider;
        // Needs eventsHolder, requestHolder and responseCache, so all three must be assigned
        // above. The resulting sessionHolder later feeds sessionSet, routerSet, sessionStateHolder
        // and the task exporter.
        ValueProvider sessionProvider = SessionFactory.create(this.eventsHolder, this.requestHolder, appComponent.core.executor, responseCacheProvider, appComponent.core.sessionSource);
        if (!(sessionProvider instanceof CachedProvider)) {
            sessionProvider = new CachedProvider<>(sessionProvider);
        }
        this.sessionHolder = sessionProvider;
        // Read once and passed to most listener factories below, so they all share this executor.
        CallbackExecutor callbackExecutor = exec.ExecutorHolders.mainExecutor;
        ValueProvider sessionListenersProvider = new SessionListenersFactory(sessionProvider, callbackExecutor, this.jsonSource);
        this.sessionSet = !(sessionListenersProvider instanceof CachedProvider) ? new CachedProvider<>(sessionListenersProvider) : sessionListenersProvider;
        // In every builder here, the first argument equals the number of addProvider calls and the
        // second the number of addCollectionProvider calls. Here that is 1 (eventSource) and 3
        // (the two app sets plus sessionSet). Keep both in step when adding a source.
        collect.SetProviderBuilder eventListenersBuilder = SetProvider.builder(1, 3);
        eventListenersBuilder.addCollectionProvider(appComponent.eventListenerSets);
        eventListenersBuilder.addCollectionProvider(appComponent.extraEventListenerSets);
        eventListenersBuilder.addProvider(this.eventSource);
        eventListenersBuilder.addCollectionProvider(this.sessionSet);
        // sessionSetAlt receives the built event-listener set inside the argument, before
        // createObserver runs. The observer stored in handlerSource feeds the index, the task
        // exporter and getObserver.
        ValueProvider observerProvider = EventObserverModule.createObserver(this.sessionSetAlt = eventListenersBuilder.build());
        this.handlerSource = !(observerProvider instanceof CachedProvider) ? new CachedProvider<>(observerProvider) : observerProvider;
        // Taken from a static field rather than a factory call. Once stored in executorProvider,
        // it feeds sessionEvents, pluginHolderAlt, listenerHolder, sinkHolderAlt, hookHolderAlt
        // and codecHolder.
        ValueProvider executorSource = names.AllahNameData.executorSource;
        if (!(executorSource instanceof CachedProvider)) {
            executorSource = new CachedProvider<>(executorSource);
        }
        this.executorProvider = executorSource;
        ValueProvider sessionEventsProvider = SessionEventsFactory.create(executorSource, appComponent.core.executor);
        this.sessionEvents = !(sessionEventsProvider instanceof CachedProvider) ? new CachedProvider<>(sessionEventsProvider) : sessionEventsProvider;
        // Stored exactly as returned, without the CachedProvider check. The same holds for
        // storageFactory, viewProvider and the other fields assigned straight from a factory call.
        this.storageHolder = StorageModule.create(prefs);
        StorageFactoryProvider storageFactoryProvider = (StorageFactoryProvider) (this.storageFactory = StorageFactoryProvider.create(prefs));
        ValueProvider cacheFactory = new CacheFactory(appComponent.core.loaderSource, appComponent.core.statsSource, this.paramsProvider, storageFactoryProvider);
        this.cacheProvider = !(cacheFactory instanceof CachedProvider) ? new CachedProvider<>(cacheFactory) : cacheFactory;
        ViewProviderFactory viewProviderFactory = (ViewProviderFactory) (this.viewProvider = ViewProviderFactory.create(clock));
        // Takes eleven inputs, including storageHolder, paramsProvider, cacheProvider and the cast
        // viewProviderFactory. The resulting componentHolder feeds analyticsHolder,
        // routerHolderAlt, sinkProvider, storeHolderAlt and codecHolderAlt.
        ValueProvider componentProvider = ViewComponentFactory.create(appComponent.appContext, callbackExecutor, appComponent.core.scheduler, this.storageHolder, this.paramsProvider, appComponent.viewConfig, this.cacheProvider, viewProviderFactory, appComponent.core.versionSource, appComponent.viewState, appComponent.core.featureSource);
        if (!(componentProvider instanceof CachedProvider)) {
            componentProvider = new CachedProvider<>(componentProvider);
        }
        this.componentHolder = componentProvider;
        this.analyticsHolder = AnalyticsListenerFactory.create(componentProvider, callbackExecutor);
        ValueProvider networkClientProvider = NetworkClientFactory.create(appComponent.appContext, appComponent.core.settingsSource, appComponent.core.configSource, this.storageHolder, this.paramsProvider, appComponent.core.loaderSource);
        this.networkProvider = !(networkClientProvider instanceof CachedProvider) ? new CachedProvider<>(networkClientProvider) : networkClientProvider;
        ValueProvider requestContextProvider = RequestContextFactory.create(appComponent.appContext, appComponent.core.settingsSource, this.storageHolder, this.paramsProvider, appComponent.core.loaderSource, appComponent.core.backgroundExecutor, appComponent.localeConfig);
        if (!(requestContextProvider instanceof CachedProvider)) {
            requestContextProvider = new CachedProvider<>(requestContextProvider);
        }
        this.contextProvider = requestContextProvider;
        // networkProvider and contextProvider are passed as a pair, with callbackExecutor, to the
        // plugin, data, filter and resolver listener factories.
        ValueProvider pluginProvider = PluginFactory.create(this.networkProvider, callbackExecutor, requestContextProvider);
        this.pluginHolder = !(pluginProvider instanceof CachedProvider) ? new CachedProvider<>(pluginProvider) : pluginProvider;
        ValueProvider executorPluginProvider = ExecutorPluginFactory.create(this.executorProvider, appComponent.core.executor);
        this.pluginHolderAlt = !(executorPluginProvider instanceof CachedProvider) ? new CachedProvider<>(executorPluginProvider) : executorPluginProvider;
        ValueProvider modelListenerProvider = ListenerModule.createModelListener(this.executorProvider, appComponent.core.executor);
        this.listenerHolder = !(modelListenerProvider instanceof CachedProvider) ? new CachedProvider<>(modelListenerProvider) : modelListenerProvider;
        // Merges the app's model listener sets with listenerHolder. listenerSet receives the
        // result inside the createModel argument, and the model then backs routerHolder.
        collect.SetProviderBuilder modelListenersBuilder = SetProvider.builder(1, 1);
        modelListenersBuilder.addCollectionProvider(appComponent.modelListenerSets);
        modelListenersBuilder.addProvider(this.listenerHolder);
        ValueProvider modelSource = ModelModule.createModel(this.listenerSet = modelListenersBuilder.build(), this.paramsProvider);
        if (!(modelSource instanceof CachedProvider)) {
            modelSource = new CachedProvider<>(modelSource);
        }
        this.modelProvider = modelSource;
        this.routerHolder = ListenerModule.createRouter(modelSource, callbackExecutor);
        this.routerHolderAlt = RouterFactory.create(this.componentHolder, callbackExecutor);
        ValueProvider routerSetProvider = RouterSetFactory.create(this.sessionHolder, callbackExecutor, this.jsonSource);
        this.routerSet = !(routerSetProvider instanceof CachedProvider) ? new CachedProvider<>(routerSetProvider) : routerSetProvider;
        // Six single providers (two from the app, pluginHolder, pluginHolderAlt, routerHolder,
        // routerHolderAlt) and three collections (two app sets, routerSet). The built plugin set
        // is stored in routerSetAlt and feeds the dispatcher.
        collect.SetProviderBuilder pluginsBuilder = SetProvider.builder(6, 3);
        pluginsBuilder.addProvider(appComponent.pluginListener);
        pluginsBuilder.addProvider(appComponent.extraPluginListener);
        pluginsBuilder.addCollectionProvider(appComponent.pluginListenerSets);
        pluginsBuilder.addCollectionProvider(appComponent.extraPluginListenerSets);
        pluginsBuilder.addProvider(this.pluginHolder);
        pluginsBuilder.addProvider(this.pluginHolderAlt);
        pluginsBuilder.addProvider(this.routerHolder);
        pluginsBuilder.addProvider(this.routerHolderAlt);
        pluginsBuilder.addCollectionProvider(this.routerSet);
        ValueProvider dispatcherProvider = DispatcherModule.createDispatcher(this.routerSetAlt = pluginsBuilder.build());
        if (!(dispatcherProvider instanceof CachedProvider)) {
            dispatcherProvider = new CachedProvider<>(dispatcherProvider);
        }
        this.dispatcherHolder = dispatcherProvider;
        // Must follow the dispatcher, which it wraps. injectorHolder then feeds pluginSet,
        // filterSet and codecSet, so those three must come after this line.
        ValueProvider injectorProvider = new InjectorFactory(dispatcherProvider, this.paramsProvider, appComponent.core.scheduler, callbackExecutor);
        if (!(injectorProvider instanceof CachedProvider)) {
            injectorProvider = new CachedProvider<>(injectorProvider);
        }
        this.injectorHolder = injectorProvider;
        this.pluginSet = PluginSetFactory.create(clock, injectorProvider);
        this.viewFactory = SessionListenersFactory.createViewFactory(clock, appComponent.appContext, appComponent.displaySource);
        ViewProviderModule viewProviderModule = (ViewProviderModule) (this.viewProviderAlt = ViewProviderModule.create(clock));
        // The same defaults are passed to both the image loader and the scheduler.
        LoadOptions loadOptions = shared.Defaults.loadOptions;
        ValueProvider imageLoaderProvider = ImageLoaderFactory.create(this.viewFactory, appComponent.appContext, appComponent.core.asyncInvokerSource, viewProviderModule, loadOptions);
        if (!(imageLoaderProvider instanceof CachedProvider)) {
            imageLoaderProvider = new CachedProvider<>(imageLoaderProvider);
        }
        this.imageLoaderHolder = imageLoaderProvider;
        this.adapterHolder = new AdapterFactory(clock, imageLoaderProvider, callbackExecutor);
        // Four single providers and three collections, with pluginSet among the collections.
        // adapterSet holds the result, and trackerHolder, built from it, later feeds parserHolder,
        // the task exporter and both helpers.
        collect.SetProviderBuilder trackingBuilder = SetProvider.builder(4, 3);
        trackingBuilder.addProvider(appComponent.trackingListener);
        trackingBuilder.addCollectionProvider(appComponent.trackingListenerSets);
        trackingBuilder.addCollectionProvider(appComponent.extraTrackingListenerSets);
        trackingBuilder.addProvider(this.sessionEvents);
        trackingBuilder.addProvider(this.analyticsHolder);
        trackingBuilder.addCollectionProvider(this.pluginSet);
        trackingBuilder.addProvider(this.adapterHolder);
        ValueProvider notifierProvider = TrackingNotifierFactory.create(this.adapterSet = trackingBuilder.build());
        this.trackerHolder = !(notifierProvider instanceof CachedProvider) ? new CachedProvider<>(notifierProvider) : notifierProvider;
        ValueProvider dataListenerProvider = DataListenerFactory.create(this.networkProvider, callbackExecutor, this.contextProvider);
        this.dataHolder = !(dataListenerProvider instanceof CachedProvider) ? new CachedProvider<>(dataListenerProvider) : dataListenerProvider;
        ValueProvider executorDataListenerProvider = ExecutorDataListenerFactory.create(this.executorProvider, appComponent.core.executor);
        this.sinkHolderAlt = !(executorDataListenerProvider instanceof CachedProvider) ? new CachedProvider<>(executorDataListenerProvider) : executorDataListenerProvider;
        this.sinkProvider = SinkFactory.create(this.componentHolder, callbackExecutor);
        // Five single providers and two collections. sinkSet holds the built set, and
        // reporterHolder, built from it, backs getValidator and the helpers.
        collect.SetProviderBuilder dataBuilder = SetProvider.builder(5, 2);
        dataBuilder.addProvider(appComponent.dataListener);
        dataBuilder.addProvider(appComponent.extraDataListener);
        dataBuilder.addCollectionProvider(appComponent.dataListenerSets);
        dataBuilder.addCollectionProvider(appComponent.extraDataListenerSets);
        dataBuilder.addProvider(this.dataHolder);
        dataBuilder.addProvider(this.sinkHolderAlt);
        dataBuilder.addProvider(this.sinkProvider);
        ValueProvider reporterProvider = ReporterFactory.create(this.sinkSet = dataBuilder.build());
        this.reporterHolder = !(reporterProvider instanceof CachedProvider) ? new CachedProvider<>(reporterProvider) : reporterProvider;
        // The locale provider feeds only bridgeHolder, which is merged with the app's bridge sets
        // into bridgeSet for the monitor.
        ValueProvider localeProvider = LocaleSourceFactory.create(this.paramsProvider, appComponent.core.statsSource);
        if (!(localeProvider instanceof CachedProvider)) {
            localeProvider = new CachedProvider<>(localeProvider);
        }
        this.localeHolder = localeProvider;
        this.bridgeHolder = ModelModule.createBridge(localeProvider, callbackExecutor);
        collect.SetProviderBuilder bridgeBuilder = SetProvider.builder(1, 1);
        bridgeBuilder.addCollectionProvider(appComponent.bridgeListenerSets);
        bridgeBuilder.addProvider(this.bridgeHolder);
        ValueProvider monitorProvider = MonitorModule.createMonitor(this.bridgeSet = bridgeBuilder.build());
        this.monitorHolder = !(monitorProvider instanceof CachedProvider) ? new CachedProvider<>(monitorProvider) : monitorProvider;
        // Uses the same widgetModule and paramsWrapper pair that EventSourceFactory received.
        ValueProvider storeProvider = StoreFactory.create(widgetModule, this.paramsWrapper);
        this.storeHolder = !(storeProvider instanceof CachedProvider) ? new CachedProvider<>(storeProvider) : storeProvider;
        this.storeHolderAlt = new StoreListenerFactory(this.componentHolder, callbackExecutor);
        // The timer provider is cast to DispatcherModule, so createTimer must return that type;
        // the cast local then goes to SchedulerFactory.
        DispatcherModule timerModule = (DispatcherModule) (this.timerHolder = DispatcherModule.createTimer(clock));
        ValueProvider schedulerProvider = SchedulerFactory.create(appComponent.appContext, timerModule, this.paramsProvider, appComponent.core.timeSource, loadOptions);
        if (!(schedulerProvider instanceof CachedProvider)) {
            schedulerProvider = new CachedProvider<>(schedulerProvider);
        }
        this.schedulerHolder = schedulerProvider;
        this.workerHolder = StoreListenerFactory.createWorker(clock, schedulerProvider);
        this.workerHolderAlt = WorkerFactory.create(clock, appComponent.context, appComponent.core.timeSource, this.paramsProvider, appComponent.displaySource);
        // Eight single providers (four from the app, four built here) and three app collections.
        // workerSet holds the result, and the job runner in jobHolder is built over it.
        collect.SetProviderBuilder storeBuilder = SetProvider.builder(8, 3);
        storeBuilder.addProvider(appComponent.storeListener);
        storeBuilder.addProvider(appComponent.extraStoreListener);
        storeBuilder.addProvider(appComponent.fallbackStoreListener);
        storeBuilder.addCollectionProvider(appComponent.storeListenerSets);
        storeBuilder.addCollectionProvider(appComponent.extraStoreListenerSets);
        storeBuilder.addCollectionProvider(appComponent.fallbackStoreListenerSets);
        storeBuilder.addProvider(appComponent.defaultStoreListener);
        storeBuilder.addProvider(this.storeHolder);
        storeBuilder.addProvider(this.storeHolderAlt);
        storeBuilder.addProvider(this.workerHolder);
        storeBuilder.addProvider(this.workerHolderAlt);
        ValueProvider jobRunnerProvider = MonitorModule.createJobRunner(this.workerSet = storeBuilder.build());
        this.jobHolder = !(jobRunnerProvider instanceof CachedProvider) ? new CachedProvider<>(jobRunnerProvider) : jobRunnerProvider;
        // The parser depends on trackerHolder and in turn backs hookHolder, so it must follow the
        // tracking block.
        ValueProvider parserProvider = JsonFactory.createParser(this.trackerHolder);
        if (!(parserProvider instanceof CachedProvider)) {
            parserProvider = new CachedProvider<>(parserProvider);
        }
        this.parserHolder = parserProvider;
        this.hookHolder = new HookFactory(widgetModule, parserProvider);
        ValueProvider executorHookProvider = ExecutorHookFactory.create(this.executorProvider, appComponent.core.executor);
        this.hookHolderAlt = !(executorHookProvider instanceof CachedProvider) ? new CachedProvider<>(executorHookProvider) : executorHookProvider;
        this.hookProvider = SchedulerHookFactory.create(clock, this.schedulerHolder);
        // One app collection plus hookHolder, hookHolderAlt and hookProvider. The session manager
        // built over hookSet feeds the task exporter, the retry policy and both helpers.
        collect.SetProviderBuilder hookBuilder = SetProvider.builder(3, 1);
        hookBuilder.addCollectionProvider(appComponent.hookSets);
        hookBuilder.addProvider(this.hookHolder);
        hookBuilder.addProvider(this.hookHolderAlt);
        hookBuilder.addProvider(this.hookProvider);
        ValueProvider sessionManagerProvider = SessionManagerFactory.create(this.hookSet = hookBuilder.build());
        this.sessionManagerHolder = !(sessionManagerProvider instanceof CachedProvider) ? new CachedProvider<>(sessionManagerProvider) : sessionManagerProvider;
        // No single providers: groupSet contains only the app's group listener sets.
        collect.SetProviderBuilder groupBuilder = SetProvider.builder(0, 1);
        groupBuilder.addCollectionProvider(appComponent.groupListenerSets);
        SetProvider groupListeners = (SetProvider) (this.groupSet = groupBuilder.build());
        ValueProvider groupRegistryProvider = new GroupRegistryFactory(groupListeners);
        this.groupHolder = !(groupRegistryProvider instanceof CachedProvider) ? new CachedProvider<>(groupRegistryProvider) : groupRegistryProvider;
        ValueProvider filterListenerProvider = FilterListenerFactory.create(this.networkProvider, callbackExecutor, this.contextProvider);
        this.filterHolder = !(filterListenerProvider instanceof CachedProvider) ? new CachedProvider<>(filterListenerProvider) : filterListenerProvider;
        // Built from injectorHolder, so it depends on the dispatcher chain above.
        this.filterSet = FilterSetFactory.create(clock, this.injectorHolder);
        collect.SetProviderBuilder filterBuilder = SetProvider.builder(1, 1);
        filterBuilder.addProvider(this.filterHolder);
        filterBuilder.addCollectionProvider(this.filterSet);
        ValueProvider filterClientProvider = DispatcherModule.createClient(this.filterSetAlt = filterBuilder.build());
        this.clientHolder = !(filterClientProvider instanceof CachedProvider) ? new CachedProvider<>(filterClientProvider) : filterClientProvider;
        ValueProvider codecProvider = CodecFactory.create(this.executorProvider, appComponent.core.executor);
        this.codecHolder = !(codecProvider instanceof CachedProvider) ? new CachedProvider<>(codecProvider) : codecProvider;
        this.codecHolderAlt = RequestModule.createCodecListener(this.componentHolder, callbackExecutor);
        this.codecSet = CodecSetFactory.create(clock, this.injectorHolder);
        // Two collections (the app's and codecSet) and two single providers. policyHolder is
        // stored without the CachedProvider check and feeds the aggregator.
        collect.SetProviderBuilder codecBuilder = SetProvider.builder(2, 2);
        codecBuilder.addCollectionProvider(appComponent.codecListenerSets);
        codecBuilder.addProvider(this.codecHolder);
        codecBuilder.addProvider(this.codecHolderAlt);
        codecBuilder.addCollectionProvider(this.codecSet);
        this.policyHolder = PolicyFactory.create(this.codecSetAlt = codecBuilder.build());
        ValueProvider resolverProvider = new ResolverFactory(this.networkProvider, callbackExecutor, this.contextProvider);
        this.resolverHolder = !(resolverProvider instanceof CachedProvider) ? new CachedProvider<>(resolverProvider) : resolverProvider;
        // A single provider and no collections, so sourceSet carries only resolverHolder.
        collect.SetProviderBuilder resolverBuilder = SetProvider.builder(1, 0);
        resolverBuilder.addProvider(this.resolverHolder);
        SetProvider resolverListeners = (SetProvider) (this.sourceSet = resolverBuilder.build());
        ValueProvider aggregatorProvider = AggregatorFactory.create(this.policyHolder, resolverListeners, callbackExecutor);
        this.aggregatorHolder = !(aggregatorProvider instanceof CachedProvider) ? new CachedProvider<>(aggregatorProvider) : aggregatorProvider;
        ValueProvider sessionStateProvider = SessionStateFactory.create(this.sessionHolder, callbackExecutor, this.jsonSource);
        this.sessionStateHolder = !(sessionStateProvider instanceof CachedProvider) ? new CachedProvider<>(sessionStateProvider) : sessionStateProvider;
        // Two collections: the app's session-state sets and sessionStateHolder. The result goes to
        // the provider registry.
        collect.SetProviderBuilder sessionStateBuilder = SetProvider.builder(0, 2);
        sessionStateBuilder.addCollectionProvider(appComponent.sessionStateListenerSets);
        sessionStateBuilder.addCollectionProvider(this.sessionStateHolder);
        SetProvider sessionStateListeners = (SetProvider) (this.contextSet = sessionStateBuilder.build());
        ValueProvider providerRegistryProvider = new ProviderRegistryFactory(appComponent.context, sessionStateListeners, this.paramsProvider);
        this.providerHolder = !(providerRegistryProvider instanceof CachedProvider) ? new CachedProvider<>(providerRegistryProvider) : providerRegistryProvider;
        // The background executor feeds loggerHolder and the task exporter.
        ValueProvider backgroundExecutorProvider = BackgroundExecutorFactory.create(executorModule, appComponent.context, appComponent.core.timeSource, this.paramsProvider, appComponent.core.executorConfig);
        if (!(backgroundExecutorProvider instanceof CachedProvider)) {
            backgroundExecutorProvider = new CachedProvider<>(backgroundExecutorProvider);
        }
        this.executorHolder = backgroundExecutorProvider;
        ValueProvider loggerProvider = new LoggerFactory(parcelWriter, appComponent.context, backgroundExecutorProvider);
        this.loggerHolder = !(loggerProvider instanceof CachedProvider) ? new CachedProvider<>(loggerProvider) : loggerProvider;
        this.threadHolder = new ListenerModule(clock, appComponent.core.executor);
        collect.SetProviderBuilder threadBuilder = SetProvider.builder(1, 1);
        threadBuilder.addCollectionProvider(appComponent.threadListenerSets);
        threadBuilder.addProvider(this.threadHolder);
        ValueProvider taskQueueProvider = TaskQueueFactory.create(this.taskSet = threadBuilder.build());
        this.queueHolder = !(taskQueueProvider instanceof CachedProvider) ? new CachedProvider<>(taskQueueProvider) : taskQueueProvider;
        // Seventeen inputs, including reporterHolder, trackerHolder, sessionManagerHolder,
        // providerHolder, sessionHolder, loggerHolder, handlerSource, executorHolder and
        // queueHolder. This is why it is built near the end.
        ValueProvider exporterProvider = TaskExporterFactory.create(this.reporterHolder, this.trackerHolder, appComponent.taskWatcher, this.sessionManagerHolder, appComponent.eventBus, appComponent.core.executor, this.providerHolder, this.sessionHolder, this.loggerHolder, this.handlerSource, this.executorHolder, appComponent.core.versionSource, this.queueHolder, appComponent.core.loaderSource, appComponent.core.statsSource, appComponent.core.configSource, appComponent.core.backgroundExecutor);
        this.taskStateProvider = !(exporterProvider instanceof CachedProvider) ? new CachedProvider<>(exporterProvider) : exporterProvider;
        ValueProvider indexProvider = EventObserverModule.createIndex(this.handlerSource);
        if (!(indexProvider instanceof CachedProvider)) {
            indexProvider = new CachedProvider<>(indexProvider);
        }
        this.indexHolder = indexProvider;
        this.indexSet = IndexListenersFactory.create(indexProvider);
        collect.SetProviderBuilder indexBuilder = SetProvider.builder(0, 1);
        indexBuilder.addCollectionProvider(this.indexSet);
        ValueProvider eventAggregatorProvider = EventObserverModule.createAggregator(this.eventSet = indexBuilder.build());
        if (!(eventAggregatorProvider instanceof CachedProvider)) {
            eventAggregatorProvider = new CachedProvider<>(eventAggregatorProvider);
        }
        this.eventHolder = eventAggregatorProvider;
        // The last assignment: it needs sessionManagerHolder and the event aggregator, which is
        // itself built from handlerSource through the index.
        ValueProvider retryPolicyProvider = RetryPolicyFactory.create(this.sessionManagerHolder, eventAggregatorProvider);
        this.routeHolder = !(retryPolicyProvider instanceof CachedProvider) ? new CachedProvider<>(retryPolicyProvider) : retryPolicyProvider;
    }

    @Override
    public final BillingHelper createBillingHelper() {
        // Each dependency is resolved with get() at call time. AnalyticsHelper receives the same
        // nine values in the same order.
        return new BillingHelper(this.reporterHolder.get(), this.dispatcherHolder.get(), this.trackerHolder.get(), this.jobHolder.get(), this.appComponent.eventBus.get(), this.sessionManagerHolder.get(), this.groupHolder.get(), this.clientHolder.get(), this.aggregatorHolder.get());
    }

    @Override
    public final AnalyticsHelper createAnalyticsHelper() {
        return new AnalyticsHelper(this.reporterHolder.get(), this.dispatcherHolder.get(), this.trackerHolder.get(), this.jobHolder.get(), this.appComponent.eventBus.get(), this.sessionManagerHolder.get(), this.groupHolder.get(), this.clientHolder.get(), this.aggregatorHolder.get());
    }

    @Override
    public final DispatchEngine createDispatchEngine() {
        // Unlike the helpers, this calls the static provide methods with prefs and clock instead
        // of the stored providers. StorageModule.provide and BaseParamsFactory.provide each run
        // twice. clock.timer is cast to TimerSource.
        return new DispatchEngine(new DispatchParams(StorageModule.provide(this.prefs), BaseParamsFactory.provide(this.prefs), this.handlerSource.get(), this.jobHolder.get(), this.appComponent.appModule.config, new ContextParams(BaseParamsFactory.provide(this.prefs), ContextModule.provide(this.prefs), this.appComponent.dataModule.get()), this.executorProvider.get()), this.appComponent.context.get(), (TimerSource) this.clock.timer, this.logger.level, new RequestParams(this.appComponent.core.configSource.get(), StorageModule.provide(this.prefs), this.appComponent.core.backgroundExecutor.get()), ClockConfigModule.provide(this.clock));
    }

    @Override
    public final EventObserver getObserver() {
        return this.handlerSource.get();
    }

    @Override
    public final Monitor getMonitor() {
        return this.monitorHolder.get();
    }

    /**
     * Returns the reporter built over sinkSet, the same provider both helpers read first.
     */
    @Override
    public final Reporter getValidator() {
        return this.reporterHolder.get();
    }

    @Override
    public final TrackingNotifier getNotifier() {
        return this.trackerHolder.get();
    }

    /**
     * Returns the dispatcher built over the plugin set in routerSetAlt.
     */
    @Override
    public final PluginDispatcher getTracker() {
        return this.dispatcherHolder.get();
    }

    @Override
    public final RetryPolicy getRetryPolicy() {
        return this.routeHolder.get();
    }

    @Override
    public final TaskExporter getExporter() {
        return this.taskStateProvider.get();
    }
}
